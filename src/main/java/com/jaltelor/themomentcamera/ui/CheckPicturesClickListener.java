package com.jaltelor.themomentcamera.ui;

import android.view.View;

/**
 * 回退的监听
 */
class CheckPicturesClickListener implements View.OnClickListener {

    final CheckPicturesActivity activity;

    CheckPicturesClickListener(CheckPicturesActivity activity) {
        this.activity = activity;
    }

    /**
     * All back handling for this click is left to the activity's handleBack.
     */
    @Override
    public void onClick(View v) {
        activity.handleBack();
    }

}
