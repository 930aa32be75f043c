/*
 * Tests the splash screen's routing once it asks the server about this device. A registered
 * device's user info is stored, and the camera screen opens only after a delay. An unknown device
 * goes to the guide on the first launch and to the portrait screen after that. A stopped server
 * gives an error toast instead.
 */
package com.jaltelor.themomentcamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.jaltelor.themomentcamera.AppTest;
import com.jaltelor.themomentcamera.R;
import com.selnemex.framework.application.UApp;
import com.selnemex.framework.net.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.AppServer;

public class SplashActivityTest extends AppTest {

    @Test
    public void knownUserIsStoredAndReachesCameraScreenAfterTwoSeconds() throws Exception {
        String uid = register(UApp.deviceId);
        PrefsManager.getInstance().markNotNewUser();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The background is one of three drawables chosen at setup, so the test checks only
        // membership.
        int background = shadowOf(((ImageView) splash.findViewById(R.id.iv_bg)).getDrawable()).getCreatedFromResId();
        assertTrue(Arrays.asList(R.drawable.bg1, R.drawable.bg2, R.drawable.bg3).contains(background));

        idleUntil(() -> UApp.instance.userInfo != null);
        assertEquals(uid, UApp.instance.userInfo.getUid());
        // Nothing has started when the user info arrives; the camera screen follows later, so
        // these two waits must come in this order.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(TakePhotoActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unknownUserGoesToGuideOnFirstLaunchThenToPortraitScreen() throws Exception {
        // Two launches run in one test: the first goes to the guide, the second to the portrait
        // screen, and the new-user flag stays set through both.
        assertEquals(GuideActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(AddPotraitActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(PrefsManager.getInstance().isNewUser());
    }

    /**
     * Builds a fresh splash, waits for it to finish and returns the intent it started.
     */
    private static Intent next() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void failedRequestToasts() throws Exception {
        // Stopping the server makes the user-info request fail, which produces the toast awaited
        // below.
        AppServer.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> "网络请求失败1000".equals(ShadowToast.getTextOfLatestToast()));
    }
}
