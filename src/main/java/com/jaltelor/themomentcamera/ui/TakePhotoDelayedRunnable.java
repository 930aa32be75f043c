package com.jaltelor.themomentcamera.ui;

class TakePhotoDelayedRunnable implements Runnable {
    final TakePhotoActivity activity;

    TakePhotoDelayedRunnable(TakePhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * When it fires, it stops the activity's running animations.
     */
    @Override
    public void run() {
        activity.stopAnimations();
    }
}
