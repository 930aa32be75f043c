package com.jaltelor.themomentcamera.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltelor.themomentcamera.bean.UserInfo;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.selnemex.framework.application.UApp;
import com.selnemex.framework.net.PrefsManager;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册请求的回调，接收并保存服务器返回的数据
 */
class AddPotraitRegisterCallback extends JsonHttpResponseHandler {
    final AddPotraitActivity activity;
    
    AddPotraitRegisterCallback(AddPotraitActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject response) {
        try {
            // Status "0" and "1" both count as a successful registration; any other status leaves
            // the loading bar and screen unchanged.
            if ("0".equals(response.getString("status"))
                    || "1".equals(response.getString("status"))) {
                activity.loadingBar.setVisibility(View.INVISIBLE);
                
                UserInfo userInfo = new Gson().fromJson(
                        response.getString("data"), UserInfo.class);
                // The user must be stored globally first, because bindAlias reads its uid from
                // UApp.instance.userInfo.
                UApp.instance.userInfo = userInfo;
                PushManager.getInstance().bindAlias(activity.context,
                        UApp.instance.userInfo.getUid());
                PrefsManager.getInstance().markNotNewUser();
                // Finishing before starting the camera screen keeps this screen off the back
                // stack; 0, 0 disables the transition animation.
                activity.finish();
                activity.startActivity(new Intent(activity.context,
                        TakePhotoActivity.class));
                activity.overridePendingTransition(0, 0);
            }
        } catch (JSONException e) {
            // A missing status or data field ends here with a failure toast.
            Toast.makeText(activity.getApplication(), "注册失败", Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        // Code 1001 marks this registration request, as opposed to 1000 for the splash login.
        Toast.makeText(activity.context, "网路请求失败1001",
                Toast.LENGTH_SHORT).show();
    }

    /** A failure with no answer, or with a JSON one, is handled as the text form above. */
    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, JSONObject errorResponse) {
        onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
    }
}
