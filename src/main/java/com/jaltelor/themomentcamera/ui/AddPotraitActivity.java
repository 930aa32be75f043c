/*
 * Takes a new user from choosing a portrait to registering with it, with click listeners calling
 * back into the package-private methods. openAlbum starts UploadPortraitActivity for a result.
 * onActivityResult keeps the cropped file's path, shows the decoded image, hides the add button
 * and posts ShowPanelRunnable. uploadPortrait sends that file with AddPotraitUploadHandler, and
 * registerPortrait posts the resulting url. A portrait must therefore have been chosen before
 * uploadPortrait runs.
 */
package com.jaltelor.themomentcamera.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.jaltelor.themomentcamera.R;
import com.soundcloud.android.crop.Crop;
import com.selnemex.framework.application.UApp;
import com.selnemex.framework.net.ServerUrls;
import com.selnemex.framework.net.UploadManager;
import com.selnemex.framework.ui.BaseFragmentActivity;

/**
 * A new user chooses a portrait (UploadPortraitActivity and its square crop), sees it, and with the
 * experience button uploads it and registers with it.
 */
public class AddPotraitActivity extends BaseFragmentActivity {

	/**
	 * Ties the crop result in onActivityResult back to the request made by openAlbum.
	 */
	private static final int REQUEST_PORTRAIT = 1;

	View loadingBar;
	ImageView portraitImage;
	Button experienceButton;
	Animation showAnimation;
	private Button addButton;
	private String portraitPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addportrait);
		addButton = (Button) findViewById(R.id.btn_add);
		portraitImage = (ImageView) findViewById(R.id.iv_portrait);
		experienceButton = (Button) findViewById(R.id.btn_experience);
		loadingBar = findViewById(R.id.pgr_loading);
		showAnimation = AnimationUtils.loadAnimation(context, R.anim._alpha_to_show);

		addButton.setOnClickListener(new AddPotraitOptionClickListener(this));
		portraitImage.setOnClickListener(new AddPotraitRestoreClickListener(this));
		experienceButton.setOnClickListener(new AddPotraitClickListener(this));
	}

	final void openAlbum() {
		startActivityForResult(new Intent(context, UploadPortraitActivity.class), REQUEST_PORTRAIT);
		enterTransition();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other requests, and cancelled picks, are ignored; portraitPath then keeps
		// its earlier value.
		if (requestCode == REQUEST_PORTRAIT && resultCode == RESULT_OK) {
			// The cropped square always lands in the same file, so it is decoded afresh each time.
			portraitPath = Crop.getOutput(data).getPath();
			portraitImage.setImageBitmap(BitmapFactory.decodeFile(portraitPath));
			addButton.setVisibility(View.GONE);
			// Posted through the view, so the panel runs on the UI thread after the new bitmap has
			// been set.
			portraitImage.post(new ShowPanelRunnable(this));
		}
	}

	// 回到选择头像
	final void restoreLayout() {
		// Only views change here; portraitPath is kept until a new crop result replaces it.
		portraitImage.setVisibility(View.GONE);
		experienceButton.setVisibility(View.GONE);
		addButton.setVisibility(View.VISIBLE);
	}

	// 上传头像，上传完成后由AddPotraitUploadHandler注册
	final void uploadPortrait() {
		// Reads portraitPath, so it must already hold a crop result; the file goes up under the
		// form name "pic".
		loadingBar.setVisibility(View.VISIBLE);
		UploadManager.getInstance().upload("pic", portraitPath, new AddPotraitUploadHandler(this));
	}

	final void registerPortrait(String url) {
		RequestParams params = new RequestParams();
		params.put("figureURL", url);
		// The device id is appended to the configured register address, and the uploaded url goes
		// in the figureURL form field.
		UApp.httpClient.post(ServerUrls.getUrl(context, R.string.url_register) + UApp.deviceId,
				params, new AddPotraitRegisterCallback(this));
	}
}
