package com.jaltelor.themomentcamera.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

/**
 * The listener of a page's picture load; the loader itself puts the picture into the view, so only
 * a failure is reported.
 */
class PictureLoadingListener implements com.f.a.b.f.a_2 {

	final PictureFragment fragment;

	PictureLoadingListener(PictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, com.f.a.b.a.b_2 failReason) {
		Log.e("picture", "cannot load " + imageUri + ": " + failReason.getType());
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
