/*
 * Lets the user pick a portrait. A grid lists a camera tile followed by device images, newest
 * first. A tapped image, an album pick and a camera shot all go through a square crop. The crop
 * result is returned to the caller with RESULT_OK and the activity finishes; the back button
 * returns RESULT_FIRST_USER instead. Shot and crop files use fixed names in the external cache
 * dir, so each new one replaces the previous one.
 */
package com.jaltelor.themomentcamera.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.jaltelor.themomentcamera.R;
import com.jaltelor.themomentcamera.adapter.UploadPicAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.soundcloud.android.crop.Crop;
import com.selnemex.framework.ui.BaseFragmentActivity;

import java.io.File;
import java.util.ArrayList;

public class UploadPortraitActivity extends BaseFragmentActivity {

	UploadPicAdapter adapter;
	@ViewInject(R.id.gridView)
	GridView portraitGrid;

	/**
	 * Index 0 holds the camera tile placeholder, so grid positions line up with list indices.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	private final int REQUEST_TAKE_PHOTO = 22;
	private final int REQUEST_PICK_ALBUM = 23;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uploadpic);
		ViewUtils.inject(this);
		adapter = new UploadPicAdapter(context);
		portraitGrid.setAdapter(adapter);
		// Column 2 of this projection is DATA, the file path read in the loop below.
		String[] projection = { MediaStore.Images.ImageColumns._ID,
				MediaStore.Images.ImageColumns.DISPLAY_NAME,
				MediaStore.Images.ImageColumns.DATA };

		// Sorted by DATE_ADDED descending, so the newest images follow the camera tile.
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
				null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		imagePaths.add("assets://btn_chooseph.png");
		while (cursor.moveToNext()) {
			imagePaths.add("file://"
					+ cursor.getString(2));
		}
		cursor.close();
		// Only the first 100 entries, the camera tile included, reach the grid; tap positions
		// still index imagePaths correctly because the sublist keeps the same order.
		if (imagePaths.size() > 100) {
			adapter.replaceItems(imagePaths.subList(0, 100));
		} else {
			adapter.replaceItems(imagePaths);
		}

		portraitGrid.setOnItemClickListener(new PortraitItemClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, leaving the user on the grid.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case Crop.REQUEST_CROP: // 裁剪回来的结果
				// The crop intent's data is passed back unchanged to whichever activity started
				// this one.
				setResult(RESULT_OK, data);
				finish();
				break;
			case REQUEST_PICK_ALBUM: // 用户选了相册里的一张图片。
				Uri uri = data.getData();
				cropImage(uri);
				break;
			case REQUEST_TAKE_PHOTO:
				// Must be the same file name that takePhoto hands to the camera.
				File picture = new File(getExternalCacheDir(),
						"shotimage.png");
				Uri photoUri = Uri.fromFile(picture);
				cropImage(photoUri);
				break;
			default:
				break;
			}
		}
	}

	@OnClick({ R.id.btn_back, R.id.btn_album })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			setResult(RESULT_FIRST_USER);
			finish();
			break;
		case R.id.btn_album:
			Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
			intentFromGallery.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); // 打开文件选择
			startActivityForResult(intentFromGallery, REQUEST_PICK_ALBUM);
			break;

		default:
			break;
		}
	}

	// 调用相机拍照，照片保存到缓存目录。
	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write to this file, so onActivityResult rebuilds the Uri
		// from the name instead of reading the intent.
		File file = new File(getExternalCacheDir(), "shotimage.png");

		Uri uri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, REQUEST_TAKE_PHOTO);
	}

	// 裁剪图片，裁剪结果由Crop.REQUEST_CROP捕获。
	final void cropImage(Uri uri) {
		Uri dest = Uri.fromFile(new File(getExternalCacheDir(),
				"cropped.png"));
		// asSquare forces a 1:1 crop; output goes to cropped.png, overwriting any earlier crop.
		new Crop(uri).output(dest).asSquare().start(this);
	}

}
