package com.b.a.a;

import android.hardware.Camera;

/**
 * Stand-in for the camera library's host: what the camera fragment asks of the app.
 */
public interface b_2 extends Camera.AutoFocusCallback {

    /** Why the camera failed. */
    enum a_2 {
        NO_CAMERAS_REPORTED, UNKNOWN
    }

    /** Use the front camera? */
    boolean q();

    /** Single shot? */
    boolean g();

    /** Saves the JPEG of a picture. */
    void a(i request, byte[] jpeg);

    /** Autofocus is available. */
    void a();

    /** Autofocus is not available. */
    void b();

    /** The camera failed. */
    void a(a_2 reason);

    /** Adjusts the preview parameters. */
    Camera.Parameters a(Camera.Parameters parameters);

    /** Adjusts the picture parameters. */
    Camera.Parameters a(i request, Camera.Parameters parameters);

    /** Restart the preview after a picture? */
    boolean f();
}
