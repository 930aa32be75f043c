package com.jaltelor.themomentcamera.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jaltelor.themomentcamera.R;

/**
 * 处理上传图片后的消息
 */
class AddPotraitUploadHandler extends Handler {

    final AddPotraitActivity activity;

    AddPotraitUploadHandler(AddPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must not be null; its string form is appended to the upload base URL to build
        // the portrait URL.
        String url = activity.getResources().getString(R.string.url_upload)
                + msg.obj.toString();
        Log.e("result", url);
        // 根据返回结果，请求服务器注册
        activity.registerPortrait(url);
    }
}
