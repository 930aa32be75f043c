package com.jaltelor.themomentcamera.ui;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

/**
 * 翻页监听器
 */
class CheckPicturesPageListener implements ViewPager.OnPageChangeListener {
    
    final CheckPicturesActivity activity;

    CheckPicturesPageListener(CheckPicturesActivity mCheckPicturesActivity) {
        this.activity = mCheckPicturesActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("result", "position:" + position);
        // Read currentIndex before overwriting it, so removePicture gets the page being left, not
        // the newly selected one.
        activity.removePicture(activity.currentIndex);
        activity.currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Every scroll state change, including the return to idle, hides the back button.
        activity.backButton.setVisibility(View.GONE);
    }
}
