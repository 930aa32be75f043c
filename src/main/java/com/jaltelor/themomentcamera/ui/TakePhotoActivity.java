/*
 * Camera screen: hosts a back or front camera fragment, shows the user's own avatar, loads six
 * nearby users and animates their avatars, and sends taken pictures to those users. Touches on the
 * shot button go to a separate touch listener. showTakenPicture plays a shrinking preview.
 * uploadPicture hands the file to the upload manager, and UploadHandler then builds the stored URL
 * and calls sendPicOrComment, which posts it with the nearby users' ids. Animation listeners,
 * network callbacks and delayed runnables are separate classes that reach into this activity's
 * package-visible fields. The static instance exposes the live activity until onDestroy clears it.
 */
package com.jaltelor.themomentcamera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringUtil;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltelor.themomentcamera.R;
import com.jaltelor.themomentcamera.bean.NearByPeopleBean;
import com.jaltelor.themomentcamera.fragment.CameraFragment;
import com.selnemex.framework.net.UploadManager;
import com.jaltelor.themomentcamera.views.CircleImageView;
import com.selnemex.framework.application.UApp;
import com.selnemex.framework.net.DensityUtils;
import com.selnemex.framework.net.PrefsManager;
import com.selnemex.framework.net.ScreenUtils;
import com.selnemex.framework.net.ServerUrls;
import com.selnemex.framework.ui.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TakePhotoActivity extends BaseFragmentActivity {

	private Button jumpButton;
	private CircleImageView avatar1, avatar2, avatar3, avatar4, avatar5,
			avatar6, meAvatar;
	private RelativeLayout avatarLayout1, avatarLayout2, avatarLayout3,
			avatarLayout4, avatarLayout5, avatarLayout6;
	private ProgressBar avatarProgress1, avatarProgress2, avatarProgress3,
			avatarProgress4, avatarProgress5, avatarProgress6;
	private ImageView dot1, dot2, dot3, dot4, dot5, dot6;

	ProgressBar meProgress;
	ImageView takenPicView;
	View shotBackground;
	Button shotButton;
	Button secondaryButton;
	ImageView flashlightView;

	/**
	 * sendPicOrComment iterates this list to build the recipient ids, so it must be non-null by
	 * the time a picture is sent.
	 */
	List<NearByPeopleBean> nearbyPeople;

	private CameraFragment backCameraFragment = null;
	private CameraFragment frontCameraFragment = null;
	CameraFragment currentFragment = null;
	boolean useFrontCamera = false;
	boolean shotEnabled = true;
	int shotButtonWidth = 0;
	int shotButtonHeight = 0;

	/**
	 * Parallel arrays indexed 0 to 5, filled in initViews so that index i of each belongs to the
	 * same avatar slot.
	 */
	private ImageView[] dotViews = new ImageView[6];
	CircleImageView[] avatarViews = new CircleImageView[6];
	ProgressBar[] avatarProgressBars = new ProgressBar[6];

	RelativeLayout peopleContainer;

	/**
	 * Static handle to the activity: set in onCreate and cleared in onDestroy.
	 */
	public static TakePhotoActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takephoto);
		com.umeng.update.c.b(false);
		com.umeng.update.c.c(this);
		instance = this;

		initViews();
		shotButtonWidth = ScreenUtils.getViewWidth(shotButton);
		shotButtonHeight = ScreenUtils.getViewHeight(shotButton);
		// Loaded here because showTakenPicture uses both this animation and its duration to time
		// hiding the preview.
		dismissScaleAnimation = AnimationUtils.loadAnimation(context,
				R.anim.scale_middle_dismiss);

		// initialize camera fragment. Enable/Disable front camera according to
		// current setting
		if (useFrontCamera) {
			// Never reached on first creation, because useFrontCamera starts false; the front
			// fragment is created lazily on the first camera switch.
			frontCameraFragment = CameraFragment.newInstance(true);
			currentFragment = frontCameraFragment;
		} else {
			// Always taken in onCreate, so the back camera fragment is the first one shown.
			backCameraFragment = CameraFragment.newInstance(false);
			currentFragment = backCameraFragment;
		}
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.container, currentFragment).commit();

		// Stays null if the user info or its first figure URL is missing; any exception from that
		// lookup is swallowed, so the image loader still runs with a null URL.
		String url = null;
		try {
			// 显示当前用户的头像
			url = UApp.instance.userInfo
					.getFigureURLs().get(0);
		} catch (Exception e) {
		}
		ImageLoader.getInstance().displayImage(url, meAvatar,
				new TakePhotoImageLoadListener(this));

		loadNearbyUsers();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	private void initViews() {
		flashlightView = (ImageView) findViewById(R.id.btn_flashlight);

		shotButton = (Button) findViewById(R.id.btn_shot);
		peopleContainer = (RelativeLayout) findViewById(R.id.rl_peple_container);
		jumpButton = (Button) findViewById(R.id.btn_jump);

		avatar1 = (CircleImageView) findViewById(R.id.iv_01);
		avatar2 = (CircleImageView) findViewById(R.id.iv_02);
		avatar3 = (CircleImageView) findViewById(R.id.iv_03);
		avatar4 = (CircleImageView) findViewById(R.id.iv_04);
		avatar5 = (CircleImageView) findViewById(R.id.iv_05);
		avatar6 = (CircleImageView) findViewById(R.id.iv_06);

		meAvatar = (CircleImageView) findViewById(R.id.iv_me);

		avatarLayout1 = (RelativeLayout) findViewById(R.id.iv_01_layout);
		avatarLayout2 = (RelativeLayout) findViewById(R.id.iv_02_layout);
		avatarLayout3 = (RelativeLayout) findViewById(R.id.iv_03_layout);
		avatarLayout4 = (RelativeLayout) findViewById(R.id.iv_04_layout);
		avatarLayout5 = (RelativeLayout) findViewById(R.id.iv_05_layout);
		avatarLayout6 = (RelativeLayout) findViewById(R.id.iv_06_layout);

		avatarProgress1 = (ProgressBar) findViewById(R.id.pgr_01);
		avatarProgress2 = (ProgressBar) findViewById(R.id.pgr_02);
		avatarProgress3 = (ProgressBar) findViewById(R.id.pgr_03);
		avatarProgress4 = (ProgressBar) findViewById(R.id.pgr_04);
		avatarProgress5 = (ProgressBar) findViewById(R.id.pgr_05);
		avatarProgress6 = (ProgressBar) findViewById(R.id.pgr_06);
		meProgress = (ProgressBar) findViewById(R.id.pgr_me);

		dot1 = (ImageView) findViewById(R.id.iv_dot01);
		dot2 = (ImageView) findViewById(R.id.iv_dot02);
		dot3 = (ImageView) findViewById(R.id.iv_dot03);
		dot4 = (ImageView) findViewById(R.id.iv_dot04);
		dot5 = (ImageView) findViewById(R.id.iv_dot05);
		dot6 = (ImageView) findViewById(R.id.iv_dot06);

		avatarViews[0] = avatar1;
		avatarViews[1] = avatar2;
		avatarViews[2] = avatar3;
		avatarViews[3] = avatar4;
		avatarViews[4] = avatar5;
		avatarViews[5] = avatar6;

		avatarProgressBars[0] = avatarProgress1;
		avatarProgressBars[1] = avatarProgress2;
		avatarProgressBars[2] = avatarProgress3;
		avatarProgressBars[3] = avatarProgress4;
		avatarProgressBars[4] = avatarProgress5;
		avatarProgressBars[5] = avatarProgress6;

		dotViews[0] = dot1;
		dotViews[1] = dot2;
		dotViews[2] = dot3;
		dotViews[3] = dot4;
		dotViews[4] = dot5;
		dotViews[5] = dot6;

		takenPicView = (ImageView) findViewById(R.id.iv_taken_pic);
		shotBackground = findViewById(R.id.shotbg);

		// All shot button touches go to a separate listener that is given this activity.
		shotButton.setOnTouchListener(new TakePhotoTouchListener(this));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			updateJumpButton();
		}
	}

	public void updateJumpButton() {
		if (jumpButton != null) {
			Log.e("data", UApp.comments.toString());
			Log.e("data", UApp.pics.toString());
			// The badge count is the number of pics plus the size of every comment list; for
			// example, 2 pics and comment lists of sizes 3 and 1 show 6.
			int number = UApp.pics.size();
			Iterator<Map.Entry<String, List<String>>> iter = UApp.comments.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, List<String>> entry = iter.next();
				List<String> val = entry
						.getValue();
				number += val.size();
			}
			jumpButton.setText(number + "");
			// Hidden only when user info exists and has no pics; when user info is null the button
			// stays visible.
			if (UApp.instance.userInfo != null
					&& UApp.instance.userInfo
							.getPics().isEmpty()) {
				jumpButton.setVisibility(View.GONE);
			} else {
				jumpButton.setVisibility(View.VISIBLE);
			}
		}
	}

	final void loadNearbyUsers() {
		// Asks the server for six users, one for each avatar slot.
		String url = ServerUrls
				.getUrl(context, R.string.url_get_nearby_user) + "6"// num
		;
		UApp.httpClient.get(url,
				new TakePhotoNearbyCallback(this));
	}

	// 显示一圈圈的用户头像。
	final void showPeopleAnimation() {
		// Each slot is animated from its current on-screen position, and its index selects the
		// animator array entries it fills.
		animateAvatarToCenter(avatarLayout1,
				ScreenUtils.getViewX(avatarLayout1),
				ScreenUtils.getViewY(avatarLayout1), 0);
		animateAvatarToCenter(avatarLayout2,
				ScreenUtils.getViewX(avatarLayout2),
				ScreenUtils.getViewY(avatarLayout2), 1);
		animateAvatarToCenter(avatarLayout3,
				ScreenUtils.getViewX(avatarLayout3),
				ScreenUtils.getViewY(avatarLayout3), 2);
		animateAvatarToCenter(avatarLayout4,
				ScreenUtils.getViewX(avatarLayout4),
				ScreenUtils.getViewY(avatarLayout4), 3);
		animateAvatarToCenter(avatarLayout5,
				ScreenUtils.getViewX(avatarLayout5),
				ScreenUtils.getViewY(avatarLayout5), 4);
		animateAvatarToCenter(avatarLayout6,
				ScreenUtils.getViewX(avatarLayout6),
				ScreenUtils.getViewY(avatarLayout6), 5);

		// After 1200 ms a delayed runnable continues the sequence; the avatar animators themselves
		// last at most 750 ms.
		new Handler().postDelayed(new TakePhotoDelayedRunnable(this),
				1200l);
	}

	// 每个头像聚集到中心的动画
	ObjectAnimator[] rotateAnims = new ObjectAnimator[6];
	ObjectAnimator[] scaleXAnims = new ObjectAnimator[6];
	ObjectAnimator[] scaleYAnims = new ObjectAnimator[6];
	ObjectAnimator[] translateXAnims = new ObjectAnimator[6];
	ObjectAnimator[] translateYAnims = new ObjectAnimator[6];
	AnimatorSet animatorSet = new AnimatorSet();

	boolean animationRunning = false;

	Animation dismissScaleAnimation;
	TranslateAnimation translateAnimation;

	public Handler handler = new TakePhotoMessageHandler(this);

	/**
	 * Centre target, read from dot1 on the first animateAvatarToCenter call and reused for all six
	 * avatars; 0 means not yet read.
	 */
	int avatarCenterX = 0;
	int avatarCenterY = 0;

	private void animateAvatarToCenter(View view, int curX, int curY,
			int position) {
		if (avatarCenterX == 0) {
			avatarCenterX = ScreenUtils.getViewX(dot1);
			avatarCenterY = ScreenUtils.getViewY(dot1);
		}
		rotateAnims[position] = ObjectAnimator.ofFloat(view, "rotation",
				new float[] { 0f, 360f });
		rotateAnims[position].setDuration(300);

		scaleXAnims[position] = ObjectAnimator.ofFloat(view, "scaleX",
				new float[] { 1f, 0.6f });
		scaleYAnims[position] = ObjectAnimator.ofFloat(view, "scaleY",
				new float[] { 1f, 0.6f });
		scaleXAnims[position].setDuration(300);
		scaleYAnims[position].setDuration(300);

		// The offset moves the avatar to 30 dp up and left of the dot position. For example, with
		// centre x 540, avatar x 200 and 30 dp equal to 90 px on a 3x screen, the avatar moves 250
		// px right.
		translateXAnims[position] = ObjectAnimator.ofFloat(view,
				"translationX", new float[] { 0f, avatarCenterX - curX
						- DensityUtils.dipToPx(context, 30f) });
		translateYAnims[position] = ObjectAnimator.ofFloat(view,
				"translationY", new float[] { 0f, avatarCenterY - curY
						- DensityUtils.dipToPx(context, 30f) });
		// Anticipate makes each avatar pull back slightly before flying inward.
		translateXAnims[position].setInterpolator(new AnticipateInterpolator());
		translateYAnims[position].setInterpolator(new AnticipateInterpolator());
		translateXAnims[position].setDuration(750);
		translateYAnims[position].setDuration(750);
		// Only slot 0's Y translation gets the end listener, so one listener is attached instead
		// of six.
		if (position == 0) {
			translateYAnims[0]
					.addListener(new TakePhotoRecordListener(this));
		}

		AnimatorSet avatarSet = new AnimatorSet();
		avatarSet.playTogether(rotateAnims[position], scaleXAnims[position],
				scaleYAnims[position], translateXAnims[position],
				translateYAnims[position]);

		// Each slot gets its own set, started at once, so all six avatars move in parallel.
		avatarSet.start();

	}

	/**
	 * Needs showPeopleAnimation to have run first, since the arrays hold null until
	 * animateAvatarToCenter fills them. Slot 0's listener is swapped before end(), so ending the
	 * animators fires the flag listener instead of the original one.
	 */
	final void stopAnimations() {
		translateYAnims[0].removeAllListeners();
		translateYAnims[0]
				.addListener(new TakePhotoAnimatorFlagListener(this));
		// end() jumps each started animator to its final value, which leaves the avatars at their
		// gathered positions.
		for (int i = 0; i < 6; i++) {
			rotateAnims[i].end();
			scaleXAnims[i].end();
			scaleYAnims[i].end();
			translateXAnims[i].end();
			translateYAnims[i].end();
		}
	}

	/**
	 * Dispatches by view id; any id not listed is ignored.
	 */
	public void _onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_jump:

			// With no user info or no figure URLs, a toast says there are no messages yet;
			// otherwise the picture-checking screen opens.
			if (UApp.instance.userInfo == null || UApp.instance.userInfo.getFigureURLs().size() == 0) {
				Toast.makeText(this, "暂时还没有消息哦", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this, CheckPicturesActivity.class);
				startActivity(intent);
			}

			break;

		case R.id.iv_me:
			// canShowPeople starts true and gates replays of the avatar animation.
			if (canShowPeople) {
				showPeopleAnimation();
			}
			break;

		case R.id.btn_flashlight:

			Log.d("shot", "click flash light switch");
			// Flash state lives on each fragment, so the back and front cameras each keep their
			// own setting.
			currentFragment.flashOn = !currentFragment.flashOn;
			if (currentFragment.flashOn) {
				flashlightView.setImageResource(R.drawable.btn_flash_on_bg);
			} else {
				flashlightView.setImageResource(R.drawable.btn_flash_off_bg);
			}
			break;

		case R.id.btn_switch_camera:
			// The other camera's fragment is created only the first time it is needed, then reused
			// on later switches.
			if (useFrontCamera) {
				if (backCameraFragment == null) {
					backCameraFragment = CameraFragment.newInstance(false);
				}
				currentFragment = backCameraFragment;
			} else {
				if (frontCameraFragment == null) {
					frontCameraFragment = CameraFragment.newInstance(true);
				}
				currentFragment = frontCameraFragment;
			}
			useFrontCamera = !useFrontCamera;
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container, currentFragment).commit();
			// The flash icon is refreshed from the newly shown fragment's own flash state.
			flashlightView.setImageResource(currentFragment.flashOn
					? R.drawable.btn_flash_on_bg : R.drawable.btn_flash_off_bg);
			break;

		default:
			break;
		}
	}

	boolean canShowPeople = true;

	@Override
	protected void onStop() {
		super.onStop();
		// The cache is saved on every stop, not only when the activity is destroyed.
		PrefsManager.getInstance().saveCache();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	// 显示刚刚拍的照片的缩放动画
	public void showTakenPicture(String path) {
		// The preview shows the current fragment's cached bitmap.
		takenPicView.setImageBitmap(currentFragment.getCachedBitmap());
		takenPicView.setVisibility(View.VISIBLE);
		// The hide runnable is scheduled for exactly the animation's duration, so the view is
		// hidden as the shrink ends.
		handler.postDelayed(new TakePhotoHideRunnable(this),
				dismissScaleAnimation.getDuration());
		takenPicView.startAnimation(dismissScaleAnimation);
	}

	final void uploadPicture(String path) {
		// upload specified pic
		UploadManager.getInstance()
				.upload("pic", path, new UploadHandler(this));
	}

	public void sendPicOrComment(String url) {
		String recordUrl = ServerUrls.getUrl(this,
				R.string.url_send_pic_or_comment);
		RequestParams rp = new RequestParams();
		// Requires userInfo to be loaded, because its uid is sent as the creator.
		rp.put("createrID",
				UApp.instance.userInfo.getUid());
		rp.put("url",
				url);

		// The ids are sent as one string in List.toString form, for example [a, b, c].
		ArrayList<String> arrayUIDs = new ArrayList<String>();
		for (NearByPeopleBean bean : nearbyPeople) {
			arrayUIDs.add(bean.getUid());
		}
		rp.put("uids", // 评论或图片上传给哪些人
				arrayUIDs.toString());
		UApp.httpClient
				.post(recordUrl, rp, new TakePhotoSendCallback(this));
	}

	// 小白点从中心分别移动到各个头像的位置
	final void animateDotsToAvatars() {
		// dot1's position is the common start for all six dots. Dot i moves to avatar i's centre,
		// which is the view position plus half of 65 dp; for example, at 2x 65 dp is 130 px, so 65
		// px is added.
		for (int i = 0; i < avatarViews.length; i++) {
			int dotX = ScreenUtils.getViewX(dot1);
			int dotY = ScreenUtils.getViewY(dot1);
			CircleImageView avatar = avatarViews[i];
			int avatarX = ScreenUtils.getViewX(avatar)
					+ DensityUtils.dipToPx(context, 65f) / 2;
			int avatarY = ScreenUtils.getViewY(avatar)
					+ DensityUtils.dipToPx(context, 65f) / 2;
			translateAnimation = new TranslateAnimation(0f, avatarX - dotX,
					0f, avatarY - dotY);
			// Only the first dot's animation gets the listener, so the completion logic runs once
			// rather than six times.
			if (i == 0) {
				translateAnimation
						.setAnimationListener(new TakePhotoDotsAnimationListener(this));
			}
			translateAnimation.setDuration(500);
			// With fillAfter false, the dots snap back to the centre once the 500 ms move ends.
			translateAnimation.setFillAfter(false);
			dotViews[i].startAnimation(translateAnimation);
		}
	}

	// 根据动画的当前值缩放头像
	private class CircleScaleAnimation extends SimpleSpringListener {
		CircleImageView avatar;

		public CircleScaleAnimation(CircleImageView avatar) {
			this.avatar = avatar;
		}

		@Override
		public void onSpringUpdate(Spring spring) {
			// The spring config is replaced on every update with tension 180 and friction 2.
			spring.setSpringConfig(new SpringConfig(180.0, 2.0));
			// A spring value of 0 maps to scale 1 and a value of 1 maps to 0.5; for example, 0.4
			// gives 0.8.
			float scale = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0,
					1.0, 1.0, 0.5);
			// Each update starts new animators that run from the mapped scale back to 1 on both
			// axes.
			ObjectAnimator.ofFloat(avatar, "scaleX",
					new float[] { scale, 1f }).start();
			ObjectAnimator.ofFloat(avatar, "scaleY",
					new float[] { scale, 1f }).start();
		}
	}
}
