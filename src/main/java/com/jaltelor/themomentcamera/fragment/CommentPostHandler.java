/*
 * Handles the server's reply to a posted comment. On success it turns the text still in the
 * fragment's input box into a CommentBean and floats it across the picture as the user's own
 * barrage; the response body is not read.
 */
package com.jaltelor.themomentcamera.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.jaltelor.themomentcamera.bean.CommentBean;
import com.selnemex.framework.application.UApp;

import org.apache.http.Header;
import org.json.JSONObject;

class CommentPostHandler extends JsonHttpResponseHandler {

	final PictureFragment fragment;
	CommentPostHandler(PictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		CommentBean bean = new CommentBean();
		// The text is read before the box is cleared, because both steps use the same EditText.
		bean.setContent(fragment.commentEdit.getText().toString());
		fragment.commentEdit.setText("");
		if (!UApp.instance.userInfo.getFigureURLs().isEmpty()) {
			// The newest figure URL, which is the list's last element, becomes the avatar. With an
			// empty list, no figure URL is set.
			bean.setFigureURL(UApp.instance.userInfo.getFigureURLs().get(UApp.instance.userInfo.getFigureURLs().size()-1));
		}
		try {
		// nextInt(8) gives 0 to 7, so the top margin is one of 100, 200 and so on up to 800, the
		// same rows showComments uses. Passing false marks it as the user's own comment, which
		// gets the highlighted border.
		fragment.addBarrage(bean, fragment.random.nextInt(8)*100 + 100, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
