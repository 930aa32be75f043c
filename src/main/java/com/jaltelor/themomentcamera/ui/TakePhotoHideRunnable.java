package com.jaltelor.themomentcamera.ui;

import android.view.View;

class TakePhotoHideRunnable implements Runnable {
    
    final TakePhotoActivity activity;

    TakePhotoHideRunnable(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The taken picture is hidden first, then the dots animate toward the avatars.
        activity.takenPicView.setVisibility(View.GONE);
        activity.animateDotsToAvatars();
    }
}
