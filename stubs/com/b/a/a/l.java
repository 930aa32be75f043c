package com.b.a.a;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the camera library's plain host: back camera, photos saved as JPEG files.
 */
public class l implements b_2 {

    private final Context context;
    private File photo;

    public l(Context context) {
        this.context = context;
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public boolean g() {
        return false;
    }

    /** Writes the JPEG into a new photo file. */
    @Override
    public void a(i request, byte[] jpeg) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        photo = new File(dir, "Photo_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(photo);
            out.write(jpeg);
            out.close();
        } catch (IOException e) {
            Log.e("camera", "cannot save the photo", e);
        }
    }

    /** The photo file last written. */
    public File k() {
        return photo;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void a(b_2.a_2 reason) {
        Log.e("camera", "camera failed: " + reason);
    }

    @Override
    public Camera.Parameters a(Camera.Parameters parameters) {
        return parameters;
    }

    @Override
    public Camera.Parameters a(i request, Camera.Parameters parameters) {
        if (request.flashMode != null) {
            parameters.setFlashMode(request.flashMode);
        }
        return parameters;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    @Override
    public boolean f() {
        return false;
    }

    public static class a_2 {

        private final l host;

        public a_2(l host) {
            this.host = host;
        }

        /** Whether the preview fills its container; this stand-in's preview always does. */
        public a_2 d(boolean fullBleedPreview) {
            return this;
        }

        public l a() {
            return host;
        }
    }
}
