package com.jaltelor.themomentcamera.ui;

import com.nineoldandroids.animation.Animator;

class TakePhotoAnimatorFlagListener implements Animator.AnimatorListener {
    
    final TakePhotoActivity activity;

    TakePhotoAnimatorFlagListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Showing people is allowed again here; TakePhotoRecordListener is what clears the flag.
        activity.canShowPeople = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
    
}
