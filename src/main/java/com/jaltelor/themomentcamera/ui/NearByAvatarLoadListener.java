package com.jaltelor.themomentcamera.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 周围用户头像的监听
 */
class NearByAvatarLoadListener implements com.f.a.b.f.a_2 {

    private final ProgressBar progressBar;
    final TakePhotoNearbyCallback callback;

    NearByAvatarLoadListener(TakePhotoNearbyCallback takePhotoNearbyCallback, ProgressBar progressBar) {
        this.callback = takePhotoNearbyCallback;
        this.progressBar = progressBar;
    }

    @Override
    public void a(String imageUri, View view, com.f.a.b.a.b_2 failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // Each avatar hides only its own bar; the flag lets only the first loaded avatar start the
        // people animation.
        progressBar.setVisibility(View.GONE);
        if (!callback.activity.animationRunning) {
            callback.activity.showPeopleAnimation();
            callback.activity.animationRunning = true;
        }
    }

    @Override
    public void b(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view) {
        // Shows the bar for this avatar slot only.
        progressBar.setVisibility(View.VISIBLE);
    }
}
