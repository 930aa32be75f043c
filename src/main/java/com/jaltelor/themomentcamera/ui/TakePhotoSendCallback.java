package com.jaltelor.themomentcamera.ui;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表回调
 */
class TakePhotoSendCallback extends JsonHttpResponseHandler {

    final TakePhotoActivity activity;

    TakePhotoSendCallback(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject response) {
        try {
            // Only status "3" reaches the user as a toast; "0" and any other value pass silently,
            // and a missing status is only logged.
            switch (response.getString("status")) {
            case "0":
                break;

            case "3":
                Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT)
                        .show();
                break;

            default:
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
