package com.jaltelor.themomentcamera.ui;

import android.os.Handler;
import android.os.Message;

import com.jaltelor.themomentcamera.R;

class UploadHandler extends Handler {

	final TakePhotoActivity takePhotoActivity;

	UploadHandler(TakePhotoActivity activity) {
		takePhotoActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The full URL is the url_upload string followed by msg.obj, which must not be null.
		String url = new StringBuilder(
				takePhotoActivity.getResources().getString(
						R.string.url_upload)).append(
				msg.obj.toString()).toString();
		takePhotoActivity.sendPicOrComment(url);
	}
}
