package com.jaltelor.themomentcamera.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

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
        // what 1: the upload failed, so there is nothing to register with.
        if (msg.what != 0) {
            activity.loadingBar.setVisibility(View.INVISIBLE);
            Toast.makeText(activity.context, "注册失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // msg.obj is the stored path; it is appended to the upload base URL to build the
        // portrait URL.
        String url = activity.getResources().getString(R.string.url_upload)
                + msg.obj.toString();
        Log.e("result", url);
        // 根据返回结果，请求服务器注册
        activity.registerPortrait(url);
    }
}
