package com.jaltelor.themomentcamera.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 加载过程中状态的处理
 */
class TakePhotoImageLoadListener implements ImageLoadingListener {

    final TakePhotoActivity activity;

    TakePhotoImageLoadListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    /**
     * Hides the progress bar once a bitmap arrives; a failed load leaves it as it is.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.meProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    /**
     * Shows the progress bar until onLoadingComplete hides it.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.meProgress.setVisibility(View.VISIBLE);
    }

}
