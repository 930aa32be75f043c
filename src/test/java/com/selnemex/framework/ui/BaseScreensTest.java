/*
 * Checks under Robolectric what two base screens share: a bare BaseAppCompatActivity subclass and
 * GuideActivity, a BaseFragmentActivity, must ask for portrait, show one loading dialog however
 * often asked and hide it, and set slide animations on entry and on back press.
 */
package com.selnemex.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.jaltelor.themomentcamera.AppTest;
import com.jaltelor.themomentcamera.R;
import com.jaltelor.themomentcamera.ui.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BaseScreensTest extends AppTest {

    /**
     * Public, static and empty, so Robolectric can create it by reflection and the test sees only
     * what BaseAppCompatActivity itself does.
     */
    public static class Screen extends BaseAppCompatActivity {
    }

    @Test
    public void portraitLoadingDialogOnceAndSlidesAndBack() {
        BaseAppCompatActivity compat = Robolectric.buildActivity(Screen.class).setup().get();
        BaseFragmentActivity fragments = Robolectric.buildActivity(GuideActivity.class).setup().get();
        for (Activity activity : new Activity[] {compat, fragments}) {
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        }

        compat.showLoadingDialog();
        compat.showLoadingDialog();
        fragments.showLoadingDialog();
        fragments.showLoadingDialog();
        // Four show calls must leave 2 shown dialogs, one per screen, so a repeated call while the
        // dialog shows opens nothing new.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        compat.hideLoadingDialog();
        fragments.hideLoadingDialog();
        assertFalse(compat.getLoadingDialog().isShowing() || fragments.getLoadingDialog().isShowing());

        // Each screen's entry is checked on one side only: the enter animation here and the exit
        // animation for the other screen.
        compat.enterTransition();
        assertEquals(R.anim._in_from_right, shadowOf(compat).getPendingTransitionEnterAnimationResourceId());
        fragments.enterTransition();
        assertEquals(R.anim._out_to_left, shadowOf(fragments).getPendingTransitionExitAnimationResourceId());
        compat.onBackPressed();
        fragments.onBackPressed();
        // Back press replaces the pending transition set by enterTransition, so these read the
        // reverse slide.
        for (Activity activity : new Activity[] {compat, fragments}) {
            assertTrue(activity.isFinishing());
            assertEquals(R.anim._in_from_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim._out_to_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        }
    }
}
