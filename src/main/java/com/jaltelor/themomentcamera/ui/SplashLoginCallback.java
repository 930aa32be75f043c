package com.jaltelor.themomentcamera.ui;

import android.os.Handler;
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
 * 登录回调
 */
class SplashLoginCallback extends JsonHttpResponseHandler {

    final SplashActivity activity;
    
    SplashLoginCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject response) {
        System.out.println("json:" + response);
        try {
            // Status "0" is a logged-in user; "2" plays the dismiss animation instead; any other
            // status does nothing.
            if ("0".equals(response.getString("status"))) {
                UserInfo userInfo = new Gson().fromJson(
                        response.getString("data"), UserInfo.class);
                // The user must be stored before bindAlias reads its uid.
                UApp.instance.userInfo = userInfo;
                PushManager.getInstance().bindAlias(activity.context,
                        UApp.instance.userInfo.getUid());
                PrefsManager.getInstance().markNotNewUser();
                // Navigation waits 2000 ms so the splash stays visible. The runnable reaches the
                // activity through this callback.
                new Handler().postDelayed(new SplashNavigateRunnable(this), 2000L);
            } else if ("2".equals(response.getString("status"))) {
                activity.startDismissAnimation();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        Toast.makeText(activity.context, "网络请求失败1000",
                Toast.LENGTH_SHORT).show();
        // The superclass runs after the toast so its default failure handling still applies.
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    /** A failure with no answer, or with a JSON one, is handled as the text form above. */
    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, JSONObject errorResponse) {
        onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
    }
}
