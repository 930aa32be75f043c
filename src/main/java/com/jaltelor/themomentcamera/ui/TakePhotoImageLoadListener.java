package com.jaltelor.themomentcamera.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 加载过程中状态的处理
 */
class TakePhotoImageLoadListener implements com.f.a.b.f.a_2 {

    final TakePhotoActivity activity;

    TakePhotoImageLoadListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view, com.f.a.b.a.b_2 failReason) {

    }

    /**
     * Hides the progress bar once a bitmap arrives; the b_2 overload leaves it as it is.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        activity.meProgress.setVisibility(View.GONE);
    }

    @Override
    public void b(String imageUri, View view) {

    }

    /**
     * Shows the progress bar until the Bitmap overload hides it.
     */
    @Override
    public void a(String imageUri, View view) {
        activity.meProgress.setVisibility(View.VISIBLE);
    }

}
