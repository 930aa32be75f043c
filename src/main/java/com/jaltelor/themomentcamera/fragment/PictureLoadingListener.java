package com.jaltelor.themomentcamera.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The listener of a page's picture load; the loader itself puts the picture into the view, so only
 * a failure is reported.
 */
class PictureLoadingListener implements ImageLoadingListener {

	final PictureFragment fragment;

	PictureLoadingListener(PictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Log.e("picture", "cannot load " + imageUri + ": " + failReason.getType());
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
