/*
 * Forwards every touch on the picture page's root view to the fragment's GestureDetector.
 */
package com.jaltelor.themomentcamera.fragment;

import android.view.MotionEvent;
import android.view.View;

class PictureTouchListener implements View.OnTouchListener {

	final PictureFragment fragment;
	PictureTouchListener(PictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The detector's result is returned as is, so whether the view consumes a touch depends on
		// what the gesture listener reports.
		return fragment.gestureDetector.onTouchEvent(event);
	}

}
