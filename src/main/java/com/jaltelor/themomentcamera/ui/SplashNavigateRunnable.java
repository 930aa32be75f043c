package com.jaltelor.themomentcamera.ui;

import android.content.Intent;

import com.jaltelor.themomentcamera.R;

/**
 * 登录成功后的跳转
 */
class SplashNavigateRunnable implements Runnable {

    final SplashLoginCallback callback;

    SplashNavigateRunnable(SplashLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Splash finishes before the camera screen starts so back does not return to it; the slide
        // animations replace the default transition.
        callback.activity.finish();
        callback.activity.startActivity(new Intent(callback.activity.context,
                TakePhotoActivity.class));
        callback.activity.overridePendingTransition(R.anim._in_from_right, R.anim._out_to_left);
    }
}
