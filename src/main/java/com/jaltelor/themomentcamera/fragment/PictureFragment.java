/*
 * Shows one picture full-screen with its comments floating over it as scrolling barrage rows.
 * onCreateView loads the image and requests the picture's comments, and their handler calls
 * showComments, which places each comment through addBarrage. Every touch goes to a
 * GestureDetector whose listener opens the comment box, sends comments, toggles the comment layer
 * and shares a screenshot. picId is both the URL suffix for fetching and posting comments and the
 * key into UApp.comments.
 */
package com.jaltelor.themomentcamera.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltelor.themomentcamera.R;
import com.jaltelor.themomentcamera.bean.CommentBean;
import com.jaltelor.themomentcamera.bean.PicCommentBean;
import com.jaltelor.themomentcamera.bean.PictureDataBean;
import com.jaltelor.themomentcamera.ui.CheckPicturesActivity;
import com.selnemex.framework.application.UApp;
import com.selnemex.framework.net.KeyboardUtils;
import com.selnemex.framework.net.ScreenUtils;
import com.selnemex.framework.net.ServerUrls;

import java.io.File;
import java.util.Random;

public class PictureFragment extends Fragment {

	private String picUrl;
	private String picId;
	private ImageView bgImage;
	ViewGroup rootView;
	/**
	 * One Random serves this fragment and its handlers for barrage rows, durations and share-text
	 * picks.
	 */
	Random random = new Random();
	// Share texts; "0" is replaced by the picture id.
	String[] shareTexts = {
			"0这一刻，看大家聊得都飞起来了！",
			"准确的说，这不只是一张照片。",
			"此刻0，是照片又是一段尘缘，来看有缘人都在说些什么~",
			"0这一刻，我只是一键拍照，怎么就变成这样了？"
	};
	
	/**
	 * Built at construction with this fragment's gesture listener; PictureTouchListener feeds it
	 * every touch on the root view.
	 */
	GestureDetector gestureDetector = new GestureDetector(new PictureGestureListener(this));
	RelativeLayout commentsLayout;
	EditText commentEdit;
	/**
	 * Set by PicCommentResponseHandler from the first element of the server's list. It stays null
	 * until then, and while it is null the fling handler does not share.
	 */
	PicCommentBean picComments;

	/** Used when the fragment manager restores the page; the picture comes from its arguments. */
	public PictureFragment() {
	}

	public PictureFragment(PictureDataBean bean) {
		Bundle args = new Bundle();
		args.putString("picId", bean.getPicID());
		args.putString("picUrl", bean.getUrl());
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Both values come from the arguments written by the bean constructor.
		picId = getArguments().getString("picId");
		picUrl = getArguments().getString("picUrl");
		rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_pic, container, false);
		bgImage = (ImageView) rootView.findViewById(R.id.iv_bg);
		commentsLayout = (RelativeLayout) rootView
				.findViewById(R.id.comments_layout);
		commentEdit = (EditText) rootView.findViewById(R.id.comment_edit);
		commentEdit.setTextColor(getResources().getColor(R.color.white));
		commentEdit.setBackgroundResource(R.drawable.input_bg);
		// PictureLoadingListener receives this fragment for its load callbacks.
		ImageLoader.getInstance().displayImage(picUrl, bgImage, UApp.displayImageOptions, new PictureLoadingListener(this));

		rootView.setOnTouchListener(new PictureTouchListener(this));
		
		// The same base URL plus picId is used here with GET to fetch comments and in sendComment
		// with POST to add one. The reply arrives later on PicCommentResponseHandler, after the
		// views above exist.
		UApp.httpClient.get(ServerUrls.getUrl(getActivity(),
				R.string.url_send_pic_or_comment) + picId,
				new PicCommentResponseHandler(this));

		return this.rootView;
	}
	
	final void saveScreenshot() {
		// The host must be a CheckPicturesActivity, and its shareFile is handed, together with the
		// root view's drawing-cache bitmap, to a new ScreenshotSaveThread. Any exception along the
		// way is printed and no thread starts.
		File fileToSave = ((CheckPicturesActivity)getActivity()).shareFile;
		try {
			rootView.buildDrawingCache();
			Bitmap bitmap = rootView.getDrawingCache();
			new ScreenshotSaveThread(this, fileToSave, bitmap).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void sendComment(String content) {
		String url = ServerUrls.getUrl(getActivity(), R.string.url_send_pic_or_comment) + picId;
		RequestParams requestParams = new RequestParams();
		// x and y are fixed at 100. figureURL is the newest avatar URL, the last element of the
		// list, or an empty string when there is none.
		requestParams.put("uid", UApp.instance.userInfo.getUid());
		requestParams.put("x", 100);
		requestParams.put("y", 100);
		requestParams.put("content", content);
		requestParams.put("figureURL", 
			!UApp.instance.userInfo.getFigureURLs().isEmpty() ? 
				UApp.instance.userInfo.getFigureURLs().get(UApp.instance.userInfo.getFigureURLs().size()-1) : "");
		// On success, CommentPostHandler shows the comment locally from the input box, not from
		// the response.
		UApp.httpClient.post(url, requestParams, new CommentPostHandler(this));
	}

	void showComments(PicCommentBean comments) {
		// index goes 0, 100, 200 and on, and the %= 800 wraps it, so tops run from 100 to 800 and
		// then restart. The ninth comment arrives with index 800, which becomes 0 and gives top
		// 100 again.
		int index = 0;
		for (CommentBean comment : comments.getComments()) {
			addBarrage(comment, (index %= 800) + 100, true);
			index += 100;
		}
	}
	
	final void addBarrage(CommentBean commentBean, int top, boolean isFromServer) {
		View barrageView = View.inflate(getActivity(), R.layout.item_barrage,
				null);
		ImageView commentHead = (ImageView) barrageView.findViewById(R.id.comment_head);
		ImageView commentHeadBorder = (ImageView) barrageView.findViewById(R.id.comment_head_border);
		// Comments whose ids appear in UApp.comments for this picture get the highlighted border;
		// if the picture has no list there, nothing is highlighted at this step.
		if (UApp.comments.get(picId) != null) {
			if (UApp.comments.get(picId).contains(commentBean.getCid()))
			commentHeadBorder.setBackgroundResource(R.drawable.danmu_left_new);
		}
		// The user's own just-posted comments always get the highlighted border.
		if (!isFromServer) {
			commentHeadBorder.setBackgroundResource(R.drawable.danmu_left_new);
		}
		TextView tvContent = (TextView) barrageView.findViewById(R.id.comment_content);
		tvContent.setSingleLine(true);
		
		if (!TextUtils.isEmpty(commentBean.getFigureURL())) {
			Log.i("showComment", commentBean.getFigureURL() + "!avatar");
			// "!avatar" is appended to the figure URL before loading, and an empty or null URL
			// leaves the head image untouched.
			ImageLoader.getInstance().displayImage(commentBean.getFigureURL() + "!avatar", commentHead, UApp.displayImageOptions);
		}
		
		tvContent.setText(commentBean.getContent());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// top is the vertical offset inside commentsLayout.
		layoutParams.topMargin = top;
		barrageView.setLayoutParams(layoutParams);
		int screenWidth = ScreenUtils.getScreenWidth(getActivity());

		// Offsets are relative to the row's laid-out spot: it starts one screen width to the right
		// and ends 500 pixels to the left.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				screenWidth, // fromX
				-500, // toX
				0, // fromY
				0); // toY
		int duration = 0;
		// Each pass of a server comment takes 2500 to 8499 ms and each pass of the user's own
		// comment 4000 to 9999 ms, so rows drift at different speeds.
		if (isFromServer) duration += 2500 + random.nextInt(6000);
		else duration += 4000 + random.nextInt(6000);
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(duration);
		// Integer.MAX_VALUE repeats keep each row scrolling, and onDestroy is where they are
		// cleared.
		translateAnimation.setRepeatCount(Integer.MAX_VALUE);
		barrageView.startAnimation(translateAnimation);
		commentsLayout.addView(barrageView);
	}
	
	final void hideCommentInput() {
		KeyboardUtils.hideKeyboard(getActivity(), commentEdit);
		commentEdit.setVisibility(View.GONE);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Acts only when the input box is showing, closing it and hiding the keyboard once the
		// page stops.
		if (commentEdit.getVisibility() == View.VISIBLE) {
			hideCommentInput();
		}
	}

	@Override
	public void onDestroy() {
		// Stops every row's repeating animation before the fragment is torn down.
		for (int i=0; i<commentsLayout.getChildCount(); i++) {
			commentsLayout.getChildAt(i).clearAnimation();
		}
		super.onDestroy();
	}
}
