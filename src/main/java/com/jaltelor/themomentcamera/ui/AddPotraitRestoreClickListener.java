package com.jaltelor.themomentcamera.ui;

import android.view.View;

/**
 * 点击后恢复布局的监听器。
 */
class AddPotraitRestoreClickListener implements View.OnClickListener {

    final AddPotraitActivity activity;

    AddPotraitRestoreClickListener(AddPotraitActivity activity) {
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
