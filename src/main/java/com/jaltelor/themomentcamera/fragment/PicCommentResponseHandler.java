package com.jaltelor.themomentcamera.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.jaltelor.themomentcamera.bean.PicCommentBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response to the comment-list request for one picture.
 */
class PicCommentResponseHandler extends JsonHttpResponseHandler {

	final PictureFragment fragment;
	PicCommentResponseHandler(PictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			Type typeOfT = new PicCommentListType(this).getType();
			Gson gson = new Gson();
			// The "data" value is read as text and parsed as a list, and only the first element is
			// used; an empty or null list leaves nothing to show.
			List<PicCommentBean> picComments = gson.fromJson(response.getString("data"), typeOfT);
			if (picComments == null || picComments.isEmpty()) {
				return;
			}
			fragment.picComments = picComments.get(0);
			// A failure while drawing the comments is caught separately, so picComments stays set.
			try {
				fragment.showComments(fragment.picComments);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
