/*
 * Drives TakePhotoActivity's camera fragment under Robolectric's camera shadow. It covers taking
 * pictures with the flash on and off, the picture size, switching to the front camera, and the
 * toast shown when no camera is registered.
 */
package com.jaltelor.themomentcamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;

import com.b.a.a.l;
import com.jaltelor.themomentcamera.AppTest;
import com.jaltelor.themomentcamera.R;
import com.jaltelor.themomentcamera.ui.TakePhotoActivity;
import com.selnemex.framework.net.ScreenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

public class CameraFragmentTest extends AppTest {

    /**
     * Read again each time, because switching cameras puts a new fragment into the container.
     */
    private static CameraFragment current(TakePhotoActivity activity) {
        return (CameraFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void picturesTakeFlashAndScreenSizeAndTheSavedPathIsPosted() throws Exception {
        // Both cameras must be registered before the activity opens one.
        cameras();
        // Gives the app a registered user before the activity starts.
        registerSelf();
        final TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        CameraFragment fragment = current(activity);
        // The helper reads the fragment's camera field by reflection.
        Camera camera = camera(fragment);
        for (boolean flashOn : new boolean[] {true, false}) {
            fragment.flashOn = flashOn;
            fragment.takePicture();
            // Fires the autofocus callback the camera holds, as a successful focus.
            shadowOf(camera).invokeAutoFocusCallback(true, camera);
            // flashOn true maps to flash mode "on", false to "off".
            assertEquals(flashOn ? "on" : "off", camera.getParameters().getFlashMode());
        }
        Camera.Size size = camera.getParameters().getPictureSize();
        // The size is set in landscape order: a 480x800 portrait screen gives a picture of
        // 800x480.
        assertEquals(ScreenUtils.getScreenHeight(activity), size.width);
        assertEquals(ScreenUtils.getScreenWidth(activity), size.height);
        assertTrue(((l) fragment.a()).k().length() > 0);
        // Waits until the taken picture is shown.
        idleUntil(() -> activity.findViewById(R.id.iv_taken_pic).getVisibility() == View.VISIBLE);
    }

    @Test
    public void switchingOpensTheFrontCamera() throws Exception {
        cameras();
        final TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        // The back camera, id 0, is the one opened first.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        activity.findViewById(R.id.btn_switch_camera).performClick();
        // Waits for the replacement fragment whose arguments ask for the front camera.
        idleUntil(() -> current(activity).getArguments().getBoolean(CameraFragment.USE_FRONTFACE_CAMERA_KEY));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void withoutCameraToasts() throws Exception {
        // No cameras are registered here, so opening one fails and the toast appears.
        Robolectric.buildActivity(TakePhotoActivity.class).setup();
        assertEquals("Sorry, but you cannot use the camera now!", ShadowToast.getTextOfLatestToast());
    }
}
