package com.jaltelor.themomentcamera.ui;

import android.content.Intent;
import android.widget.ProgressBar;

import com.jaltelor.themomentcamera.bean.NearByPeopleBean;
import com.jaltelor.themomentcamera.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnemex.framework.application.UApp;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求附近用户后的回调
 */
class TakePhotoNearbyCallback extends JsonHttpResponseHandler {

    final TakePhotoActivity activity;

    TakePhotoNearbyCallback(TakePhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject response) {
        try {
            if ("0".equals(response.getString("status"))) {
                // The TypeToken subclass keeps List<NearByPeopleBean> as a runtime type, which
                // Gson needs for the element class.
                Type type = new NearByPeopleTypeToken(this).getType();
                activity.nearbyPeople = new Gson().fromJson(
                        response.getString("data"), type);
                // Gson returns null for null or empty data; nothing is loaded then.
                if (null != activity.nearbyPeople) {
                    // 剔除自己的头像
                    UserInfo self = UApp.instance.userInfo;
                    if (null != self) {
                        // Only the first entry with the caller's uid is removed, and break follows
                        // at once so the changed list is not iterated. A null entry ends the
                        // search.
                        for (NearByPeopleBean person : activity.nearbyPeople) {
                            if (null == person)
                                break;
                            if (self.getUid().equals(person.getUid())) {
                                activity.nearbyPeople.remove(person);
                                break;
                            }
                        }
                    } else {
                        // With no stored user, splash is started again; the avatar loop below
                        // still runs.
                        Intent intent = new Intent(activity,
                                SplashActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    // At most 6 avatars load. avatarViews and avatarProgressBars need at least
                    // min(size, 6) entries.
                    for (int i = 0; i < activity.nearbyPeople.size() && i < 6; i++) {
                        ProgressBar progressBar = activity.avatarProgressBars[i];
                        // 开始加载图片，并设置加载各状态的回调
                        ImageLoader.getInstance().displayImage(
                                activity.nearbyPeople.get(i).getFigureURL()
                                        + "!avatar",
                                activity.avatarViews[i],
                                new NearByAvatarLoadListener(this,
                                        progressBar));
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            // Malformed data or a missing field is only logged; no avatars load.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
