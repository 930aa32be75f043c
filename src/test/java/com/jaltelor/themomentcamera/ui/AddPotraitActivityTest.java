/*
 * Robolectric tests drive the portrait screen through its flow. The add button starts
 * UploadPortraitActivity for a result, and the returned crop URI leads to an upload. The
 * experience button then registers the uploaded URL and moves on to the camera screen. Other tests
 * cover tapping the portrait to choose again, and the toasts shown when the test server is
 * stopped. Network answers arrive asynchronously, so each one is awaited with idleUntil before the
 * test asserts.
 */
package com.jaltelor.themomentcamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelor.themomentcamera.AppTest;
import com.jaltelor.themomentcamera.R;
import com.selnemex.framework.application.UApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

public class AddPotraitActivityTest extends AppTest {

    @Test
    public void chosenPortraitIsUploadedAndRegistered() throws Exception {
        final AddPotraitActivity activity = Robolectric.buildActivity(AddPotraitActivity.class).setup().get();
        activity.findViewById(R.id.btn_add).performClick();
        // The returned record carries the request intent, which receiveResult needs in order to
        // route the answer back into the activity's onActivityResult.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UploadPortraitActivity.class.getName(), picker.intent.getComponent().getClassName());
        // the picker answers with the cropped square, as android-crop does
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("output", Uri.fromFile(png())));
        // The experience button shows only after the picked file's upload has answered, so this
        // wait covers the upload.
        idleUntil(() -> activity.experienceButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.portraitImage.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add).getVisibility());

        activity.experienceButton.performClick();
        // The loading bar shows at once on the click, before the registration request answers.
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        idleUntil(() -> activity.isFinishing());
        assertEquals(TakePhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The server's stored record and the in-memory user info must hold the same URL, which
        // shows the registration answer reached UApp.instance.userInfo.
        String portrait = server("user/info/" + UApp.deviceId, null).getJSONObject("data").getJSONArray("figureURLs").getString(0);
        assertTrue(portrait.matches("http://localhost:8765/files/themomentCamera/\\d+\\.png"));
        assertEquals(portrait, UApp.instance.userInfo.getFigureURLs().get(0));
    }

    @Test
    public void tappingThePortraitGoesBackToChoosing() throws Exception {
        AddPotraitActivity activity = Robolectric.buildActivity(AddPotraitActivity.class).setup().get();
        // The portrait is made visible by hand, so this test does not need an upload first.
        activity.portraitImage.setVisibility(View.VISIBLE);
        activity.portraitImage.performClick();
        assertEquals(View.GONE, activity.portraitImage.getVisibility());
        assertEquals(View.GONE, activity.experienceButton.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_add).getVisibility());
    }

    @Test
    public void failedUploadOrRegistrationToastsAndStays() throws Exception {
        final AddPotraitActivity activity = Robolectric.buildActivity(AddPotraitActivity.class).setup().get();
        // With the server stopped, the upload fails with its own toast, and the loading bar must
        // end INVISIBLE rather than GONE.
        AppServer.stop();
        activity.uploadPortrait();
        idleUntil(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, activity.loadingBar.getVisibility());
        // registerPortrait is called directly with a made-up URL, and its failure must leave the
        // activity open.
        activity.registerPortrait("http://localhost:8765/files/themomentCamera/1.png");
        idleUntil(() -> "网路请求失败1001".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
