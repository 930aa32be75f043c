/*
 * When run, makes the activity's portrait image and experience button visible and starts the same
 * shared showAnimation object on both.
 */
package com.jaltelor.themomentcamera.ui;

import android.view.View;

class ShowPanelRunnable implements Runnable {

	final AddPotraitActivity addActivity;

	ShowPanelRunnable(AddPotraitActivity activity) {
		addActivity = activity;
	}

	@Override
	public void run() {
		addActivity.portraitImage.setVisibility(View.VISIBLE);
		addActivity.portraitImage
				.startAnimation(addActivity.showAnimation);
		addActivity.experienceButton.setVisibility(View.VISIBLE);
		addActivity.experienceButton
				.startAnimation(addActivity.showAnimation);
	}
}
