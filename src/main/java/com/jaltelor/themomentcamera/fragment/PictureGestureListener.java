/*
 * Turns gestures on a picture page into the page's actions. A double tap toggles the comment
 * layer, and a long press opens the comment box with the keyboard. A touch while the box is open
 * sends any typed text and closes the box, and otherwise shows the activity's back button. An
 * upward swipe saves a screenshot and shares it with a random share text.
 */
package com.jaltelor.themomentcamera.fragment;

import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jaltelor.themomentcamera.ui.CheckPicturesActivity;
import com.selnemex.framework.net.KeyboardUtils;

class PictureGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final PictureFragment fragment;
	PictureGestureListener(PictureFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		// Toggles between VISIBLE and GONE, and returning true marks the double tap as handled.
		if (fragment.commentsLayout.getVisibility() == View.VISIBLE) {
			fragment.commentsLayout.setVisibility(View.GONE);
		} else {
			fragment.commentsLayout.setVisibility(View.VISIBLE);
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
		boolean consumeEvent = false;
		// An upward swipe of more than 100 pixels that drifts less than
		// 300 pixels sideways.
		if (Math.abs(upEvent.getX() - downEvent.getX()) < 300.0F 
				&& upEvent.getY() < downEvent.getY() - 100.0F) {
			// For a swipe from y 800 to y 650 with 50 pixels of sideways drift, 650 is less than
			// 700, so the screenshot is saved here whether or not sharing follows.
			fragment.saveScreenshot();
			int index = fragment.random.nextInt(fragment.shareTexts.length);
			String text = fragment.shareTexts[index];
			// Sharing needs the fetched comments for the picture id, and until they arrive the
			// fling is not consumed. When sharing does go ahead, every "0" in the chosen text
			// becomes the id, and the text's index is passed along as well.
			if (fragment.picComments != null) {
				text = text.replace("0", fragment.picComments.getPicID());
				((CheckPicturesActivity)fragment.getActivity()).share(fragment.picComments.getPicID(),
						text, index);
				consumeEvent = true;
			}
		}

		return consumeEvent;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Focus is requested before the keyboard is shown so the keyboard targets this box.
		fragment.commentEdit.setVisibility(View.VISIBLE);
		fragment.commentEdit.requestFocus();
		KeyboardUtils.showKeyboard(fragment.getActivity(), fragment.commentEdit);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// While the box is open, a tap works as submit: non-empty text is posted, and the box
		// closes either way.
		if (fragment.commentEdit.getVisibility() == View.VISIBLE) {
			String content = fragment.commentEdit.getText().toString();
			if (!TextUtils.isEmpty(content)) {
				fragment.sendComment(content);
			}
			fragment.hideCommentInput();
		} else {
			((CheckPicturesActivity)fragment.getActivity()).showBackButton();
		}
		// Returns false so the down itself is not reported as handled.
		return false;
	}
}
