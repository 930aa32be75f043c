package com.jaltelor.themomentcamera.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 显示并上传拍摄的图片
 */
class TakePhotoMessageHandler extends Handler {

    final TakePhotoActivity activity;

    TakePhotoMessageHandler(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a String; the same path is shown first, then uploaded.
        activity.showTakenPicture((String) msg.obj);
        activity.uploadPicture((String) msg.obj);
    }
}
