/*
 * Splash screen: fades the logo in over 800 ms, initializes the push manager and two static calls,
 * then requests user info using the device id as token. The response goes to a callback object
 * that is given this activity. startDismissAnimation fades the logo out and hands the end of that
 * fade to a separate animation listener. Returning users get one of three backgrounds picked at
 * random.
 */
package com.jaltelor.themomentcamera.ui;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jaltelor.themomentcamera.R;
import com.igexin.sdk.PushManager;
import com.selnemex.framework.application.UApp;
import com.selnemex.framework.net.PrefsManager;
import com.selnemex.framework.net.ServerUrls;
import com.selnemex.framework.ui.BaseFragmentActivity;

import java.util.Random;

public class SplashActivity extends BaseFragmentActivity {

	/**
	 * Public and static, so other classes can read it; it is set to the device id before the
	 * request is sent.
	 */
	public static String userToken;

	private ImageView logoView;
	private ImageView bgView;
	private ImageView shoufaPicView;
	Animation dismissAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		com.umeng.a.f.e(app.debugLogging);
		com.umeng.a.f.d(context);

		PushManager.getInstance().initialize(this.getApplicationContext());

		Animation showAnimation = AnimationUtils.loadAnimation(context,
				R.anim._alpha_to_show);
		showAnimation.setDuration(800);
		logoView.startAnimation(showAnimation);

		userToken = UApp.deviceId;
		// Must run after userToken is assigned, because loadUserInfo appends it to the URL.
		loadUserInfo();
		// For new users, bgView keeps whatever image the layout gives it.
		if (!PrefsManager.getInstance().isNewUser()) {
			Random r = new Random();
			// nextInt(3) yields 0, 1 or 2, so the default branch is never taken.
			switch (r.nextInt(3)) {
			case 0:
				bgView.setImageResource(R.drawable.bg1);
				break;
			case 1:
				bgView.setImageResource(R.drawable.bg2);
				break;
			case 2:
				bgView.setImageResource(R.drawable.bg3);
				break;
			default:
				break;
			}
		}
	}

	private void initViews() {
		logoView = (ImageView) findViewById(R.id.iv_logo);
		bgView = (ImageView) findViewById(R.id.iv_bg);
		shoufaPicView = (ImageView) findViewById(R.id.iv_shoufa_pic);

		dismissAnimation = AnimationUtils.loadAnimation(context,
				R.anim._alpha_to_dismiss);
		// fillAfter keeps the logo at the animation's final frame instead of reverting when the
		// 1500 ms run ends.
		dismissAnimation.setFillAfter(true);
		dismissAnimation.setDuration(1500);
	}

	private void loadUserInfo() {
		String url = ServerUrls.getUrl(context, R.string.url_get_user_info)
				+ userToken;
		UApp.httpClient.get(url, new SplashLoginCallback(this));
	}

	final void startDismissAnimation() {
		// The listener is attached only when the fade-out is actually started.
		dismissAnimation.setAnimationListener(new SplashAnimationListener(this));
		logoView.startAnimation(dismissAnimation);
	}

}
