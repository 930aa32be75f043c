package com.b.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Stand-in for the camera library's fragment, over android.hardware.Camera: it opens the camera
 * its host asks for while resumed, shows the preview, focuses and takes pictures.
 */
public class a_2 extends Fragment {

    private b_2 host;
    private Camera camera;
    private SurfaceView preview;
    private boolean autoFocusAvailable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preview = new SurfaceView(getActivity());
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        int facing = host.q() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                camera = Camera.open(id);
            }
        }
        if (camera == null) {
            host.a(b_2.a_2.NO_CAMERAS_REPORTED);
            return;
        }
        try {
            Camera.Parameters parameters = host.a(camera.getParameters());
            camera.setParameters(parameters);
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                host.a();
            } else {
                host.b();
            }
        } catch (IOException | RuntimeException e) {
            host.a(b_2.a_2.UNKNOWN);
        }
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    /** The host. */
    public b_2 a() {
        return host;
    }

    public void a(b_2 host) {
        this.host = host;
    }

    /** Takes a picture: its host adjusts the parameters and gets the JPEG. */
    public void a(final i request) {
        camera.setParameters(request.host.a(request, camera.getParameters()));
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                if (request.needJpeg) {
                    request.host.a(request, data != null && data.length > 0 ? data : previewJpeg());
                }
                if (request.host.f()) {
                    camera.startPreview();
                }
            }
        });
    }

    /** Autofocus is available. */
    public void l() {
        autoFocusAvailable = true;
    }

    /** Autofocus is not available. */
    public void m() {
        autoFocusAvailable = false;
    }

    /** Focuses, then the host's onAutoFocus goes on with the picture. */
    public void takePicture() {
        if (camera == null) {
            return;
        }
        if (autoFocusAvailable) {
            camera.autoFocus(host);
        } else {
            host.onAutoFocus(false, camera);
        }
    }

    /** What the preview shows, as a JPEG, for a camera that hands over no picture data. */
    private byte[] previewJpeg() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(preview.getWidth(), 1), Math.max(preview.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }
}
