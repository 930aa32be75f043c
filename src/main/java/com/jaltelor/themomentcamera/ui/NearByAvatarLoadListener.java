package com.jaltelor.themomentcamera.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 周围用户头像的监听
 */
class NearByAvatarLoadListener implements ImageLoadingListener {

    private final ProgressBar progressBar;
    final TakePhotoNearbyCallback callback;

    NearByAvatarLoadListener(TakePhotoNearbyCallback takePhotoNearbyCallback, ProgressBar progressBar) {
        this.callback = takePhotoNearbyCallback;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Each avatar hides only its own bar; the flag lets only the first loaded avatar start the
        // people animation.
        progressBar.setVisibility(View.GONE);
        if (!callback.activity.animationRunning) {
            callback.activity.showPeopleAnimation();
            callback.activity.animationRunning = true;
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Shows the bar for this avatar slot only.
        progressBar.setVisibility(View.VISIBLE);
    }
}
