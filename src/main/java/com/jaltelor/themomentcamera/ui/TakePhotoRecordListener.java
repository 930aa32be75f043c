package com.jaltelor.themomentcamera.ui;

import com.nineoldandroids.animation.Animator;

class TakePhotoRecordListener implements Animator.AnimatorListener {

    final TakePhotoActivity activity;

    TakePhotoRecordListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // In this code, only TakePhotoAnimatorFlagListener sets canShowPeople back to true.
        activity.canShowPeople = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Nearby users are requested here, so the avatars load only after this callback.
        activity.loadNearbyUsers();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
