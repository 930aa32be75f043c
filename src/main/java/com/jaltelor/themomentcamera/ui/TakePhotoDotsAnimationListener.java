package com.jaltelor.themomentcamera.ui;

import android.view.View;
import android.view.animation.Animation;

import com.jaltelor.themomentcamera.R;

/**
 * Set on the first dot only, it serves all six: they show while they fly to the avatars and hide
 * when the flight ends.
 */
class TakePhotoDotsAnimationListener implements Animation.AnimationListener {

    private static final int[] DOT_IDS = {R.id.iv_dot01, R.id.iv_dot02, R.id.iv_dot03,
            R.id.iv_dot04, R.id.iv_dot05, R.id.iv_dot06};

    final TakePhotoActivity activity;

    TakePhotoDotsAnimationListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        setDotsVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        setDotsVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    private void setDotsVisibility(int visibility) {
        for (int id : DOT_IDS) {
            activity.findViewById(id).setVisibility(visibility);
        }
    }
}
