package com.jaltelor.themomentcamera.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaltelor.themomentcamera.R;
import com.jaltelor.themomentcamera.adapter.PicturePagerAdapter;
import com.jaltelor.themomentcamera.bean.PictureDataBean;
import com.selnemex.framework.application.UApp;
import com.selnemex.framework.net.PrefsManager;
import com.selnemex.framework.net.ServerUrls;
import com.selnemex.framework.ui.BaseFragmentActivity;

import java.io.File;
import java.util.List;

/**
 * Pages through the pictures that others sent to this user, one PictureFragment each.
 */
public class CheckPicturesActivity extends BaseFragmentActivity {

	/** Where a page saves its screenshot for sharing. */
	public File shareFile;
	int currentIndex = 0;
	View backButton;
	private List<PictureDataBean> pictures;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkpictures);
		shareFile = new File(getExternalCacheDir(), "share.png");
		pictures = UApp.instance.userInfo.getPics();

		PicturePagerAdapter adapter = new PicturePagerAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(adapter);
		adapter.replacePictures(pictures);
		pager.setOnPageChangeListener(new CheckPicturesPageListener(this));

		backButton = findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CheckPicturesClickListener(this));

		// 首次进入时提示手势
		if (PrefsManager.getInstance().consumeFirstPass()) {
			View tip = findViewById(R.id.tv_tip);
			tip.setVisibility(View.VISIBLE);
			tip.setOnClickListener(new CheckPicturesDismissClickListener(this));
		}
	}

	/** Shows the back button; a touch on a page calls it. */
	public void showBackButton() {
		backButton.setVisibility(View.VISIBLE);
	}

	final void handleBack() {
		onBackPressed();
	}

	/** Marks the picture at index as seen: it no longer counts as new, nor do its comments. */
	final void removePicture(int index) {
		String picId = pictures.get(index).getPicID();
		UApp.pics.remove(picId);
		UApp.comments.remove(picId);
	}

	/**
	 * Shares the text, with the address of the picture on the server, and the screenshot in
	 * shareFile through the system's chooser.
	 */
	public void share(String picId, String text, int index) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_TEXT,
				text + " " + ServerUrls.getUrl(this, R.string.url_send_pic_or_comment) + picId);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
		startActivity(Intent.createChooser(intent, null));
	}
}
