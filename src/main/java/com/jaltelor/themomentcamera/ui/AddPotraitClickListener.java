/*
 * Click listener that forwards every click on its view to the owning activity's uploadPortrait
 * call.
 */
package com.jaltelor.themomentcamera.ui;

import android.view.View;

class AddPotraitClickListener implements View.OnClickListener {

	final AddPotraitActivity addActivity;

	AddPotraitClickListener(AddPotraitActivity activity) {
		addActivity = activity;
	}

	@Override
	public void onClick(View view) {
		addActivity.uploadPortrait();
	}
}
