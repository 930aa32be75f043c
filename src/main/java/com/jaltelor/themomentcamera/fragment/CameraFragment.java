/*
 * Hosts a camera preview inside its own layout and sends each captured photo's file path to
 * TakePhotoActivity. newInstance records in the arguments whether the front camera is wanted, and
 * onCreate passes a() a value built around a PhotoCallback. onCreateView nests the base class's
 * view inside R.id.camera. The callback reads the front-camera flag, applies flashMode on
 * autofocus, and after a capture posts the path of k() to the activity's handler. flashOn is the
 * switch that applyFlashMode turns into "on" or "off".
 */
package com.jaltelor.themomentcamera.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.b.a.a.d;
import com.b.a.a.i;
import com.b.a.a.l;
import com.jaltelor.themomentcamera.R;
import com.jaltelor.themomentcamera.ui.TakePhotoActivity;
import com.selnemex.framework.application.UApp;
import com.selnemex.framework.net.ScreenUtils;

public class CameraFragment extends com.b.a.a.a_2 {
	
	/**
	 * A subclass of l whose overrides reach into the outer fragment for its arguments, its flash
	 * state, and its l() and m() methods.
	 */
	class PhotoCallback extends l {

		public PhotoCallback(Context context) {
			super(context);
		}
		
		@Override
		public boolean q() {
			if (CameraFragment.this.getArguments() == null) {
				return false;
			}
			return CameraFragment.this.getArguments().getBoolean(USE_FRONTFACE_CAMERA_KEY);
		}
		
		@Override
		public boolean g() {
			return false;
		}

		@Override
		public void a(i request, byte[] data) {
			// g() returns false here, so super.a runs on every capture before the path is posted.
			if (!g()) {
				super.a(request, data);
			}
			// TakePhotoActivity.instance must be set when a photo arrives. The message carries
			// only the absolute path, as its obj, and no what code.
			android.os.Message msg = TakePhotoActivity.instance.handler.obtainMessage();
			msg.obj = k().getAbsolutePath();
			msg.sendToTarget();
			Log.e("result", k().getAbsolutePath());
		}

		@Override
		public void a() {
			CameraFragment.this.l();
		}

		@Override
		public void b() {
			CameraFragment.this.m();
		}

		@Override
		public void a(com.b.a.a.b_2.a_2 reason) {
			super.a(reason);
			Toast.makeText(getActivity(),
					"Sorry, but you cannot use the camera now!",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public Camera.Parameters a(Camera.Parameters parameters) {
			// flashMode keeps whatever d.a returns for these three mode names, though
			// applyFlashMode later replaces it with "on" or "off".
			flashMode = d.a(parameters, "red-eye", "auto", "on");
			return super.a(parameters);

		}

		@Override
		public Camera.Parameters a(i request, Camera.Parameters parameters) {
			int width = ScreenUtils.getScreenWidth(UApp.instance);
			int height = ScreenUtils.getScreenHeight(UApp.instance);
			// The screen height is passed as the picture width and the screen width as the picture
			// height. A 1080 by 1920 screen therefore requests 1920 by 1080.
			parameters.setPictureSize(height, width);
			return super.a(request, parameters);
		}

		@TargetApi(16)
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			// The flash setting is pushed before the base class handles the focus result.
			applyFlashMode();
			super.onAutoFocus(success, camera);
		}

		@Override
		public boolean f() {
			return true;
		}

	}

	static String USE_FRONTFACE_CAMERA_KEY = "USE_FRONTFACE_CAMERA";
	
	/**
	 * Create the fragment through this method so the front-camera choice is stored in the
	 * arguments, where PhotoCallback.q reads it.
	 */
	public static CameraFragment newInstance(boolean isFront) {
		CameraFragment fragment = new CameraFragment();
		final Bundle args = new Bundle();
		args.putBoolean(USE_FRONTFACE_CAMERA_KEY, isFront);
		fragment.setArguments(args);
		return fragment;
	}
	
	private View rootView;

	private View cameraContainer;

	/**
	 * Starts as null and is filled either by PhotoCallback's parameter hook or by applyFlashMode.
	 */
	String flashMode = null;

	public boolean flashOn = false;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback gets the activity as its context, which is already attached by the time
		// onCreate runs.
		a(new l.a_2(new PhotoCallback(getActivity())).d(true).a());
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container,
				savedInstanceState);
		// The base class's view is built first and then added as a child of R.id.camera, so the
		// returned root is the fragment's own layout wrapping the preview.
		rootView = inflater.inflate(R.layout.fragment_camera,
				container, false);
		ViewGroup cameraContainer = (ViewGroup) rootView
				.findViewById(R.id.camera);
		cameraContainer.addView(view);
		this.cameraContainer = rootView.findViewById(R.id.camera);
		return rootView;
	}

	public void applyFlashMode() {
		i settings = new i(a());
		settings.a(true);
		// flashOn picks the mode. The i built from a() gets that mode and is passed back through
		// a(settings).
		if (flashOn) {
			flashMode = "on";
		} else {
			flashMode = "off";
		}
		settings.a(flashMode);
		a(settings);
	}

	/**
	 * cacheView builds the camera container's drawing cache, and getCachedBitmap returns that
	 * cache.
	 */
	public void cacheView() {
		cameraContainer.buildDrawingCache();
	}

	public Bitmap getCachedBitmap() {
		return cameraContainer.getDrawingCache();
	}
}
