/*
 * Routes grid taps: position 0, the first cell, starts the camera; any other position parses that
 * imagePaths entry as a Uri and sends it to cropping.
 */
package com.jaltelor.themomentcamera.ui;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class PortraitItemClickListener implements AdapterView.OnItemClickListener {

	final UploadPortraitActivity uploadActivity;

	PortraitItemClickListener(UploadPortraitActivity activity) {
		uploadActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {
			uploadActivity.takePhoto();
		} else {
			Uri uri = Uri.parse(uploadActivity.imagePaths
					.get(position));
			uploadActivity.cropImage(uri);
		}
	}
}
