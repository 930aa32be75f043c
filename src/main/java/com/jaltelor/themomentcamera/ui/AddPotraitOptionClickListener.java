/*
 * Click listener that asks the stored activity to open its album, whatever view was clicked.
 */
package com.jaltelor.themomentcamera.ui;

import android.view.View;

class AddPotraitOptionClickListener implements View.OnClickListener {

	final AddPotraitActivity addActivity;

	AddPotraitOptionClickListener(AddPotraitActivity activity) {
		addActivity = activity;
	}

	@Override
	public void onClick(View view) {
		addActivity.openAlbum();
	}
}
