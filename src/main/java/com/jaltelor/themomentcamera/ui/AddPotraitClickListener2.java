package com.jaltelor.themomentcamera.ui;

import android.view.View;

/**
 * 点击后恢复布局的监听器。
 */
class AddPotraitClickListener2 implements View.OnClickListener {

    final AddPotraitActivity activity;

    AddPotraitClickListener2(AddPotraitActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click restores the activity's layout; the clicked view itself is not used.
     */
    @Override
    public void onClick(View v) {
        activity.restoreLayout();
    }
}
