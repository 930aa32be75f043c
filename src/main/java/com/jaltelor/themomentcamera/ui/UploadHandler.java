package com.jaltelor.themomentcamera.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jaltelor.themomentcamera.R;

class UploadHandler extends Handler {

	final TakePhotoActivity takePhotoActivity;

	UploadHandler(TakePhotoActivity activity) {
		takePhotoActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 1: the upload failed and nothing is sent.
		if (msg.what != 0) {
			Toast.makeText(takePhotoActivity, "发送失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// The full URL is the url_upload string followed by msg.obj, the stored path.
		String url = new StringBuilder(
				takePhotoActivity.getResources().getString(
						R.string.url_upload)).append(
				msg.obj.toString()).toString();
		takePhotoActivity.sendPicOrComment(url);
	}
}
