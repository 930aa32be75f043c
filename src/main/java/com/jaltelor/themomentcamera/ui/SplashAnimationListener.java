package com.jaltelor.themomentcamera.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.selnemex.framework.net.PrefsManager;

/**
 * 动画结束后，首次启动则进入引导页，否则进入添加头像页
 */
class SplashAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;
    
    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Only a first launch goes to the guide; otherwise the portrait screen opens. In both cases
     * there is no transition and splash finishes.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (PrefsManager.getInstance().isFirstLaunch()) {
            activity.startActivity(new Intent(activity.context, GuideActivity.class));
        } else {
            activity.startActivity(new Intent(activity.context, AddPotraitActivity.class));
        }
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
