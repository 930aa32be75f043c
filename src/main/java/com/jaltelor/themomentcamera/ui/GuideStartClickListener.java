package com.jaltelor.themomentcamera.ui;

import android.content.Intent;
import android.view.View;

/**
 * 结束引导页的监听
 */
class GuideStartClickListener implements View.OnClickListener {
    
    final GuideActivity activity;

    GuideStartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens splash without a transition animation, then finishes so back does not return to
        // the guide.
        activity.startActivity(new Intent(activity.context, SplashActivity.class));
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
