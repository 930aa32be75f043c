package com.jaltelor.themomentcamera.ui;

import android.view.View;

/**
 * 点击后隐藏被点击视图的监听器
 */
class CheckPicturesDismissClickListener implements View.OnClickListener {

    final CheckPicturesActivity activity;

    CheckPicturesDismissClickListener(CheckPicturesActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides whichever view was clicked, so one instance can serve several views.
     */
    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
    }

}
