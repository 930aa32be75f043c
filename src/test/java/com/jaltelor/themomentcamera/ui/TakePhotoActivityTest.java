/*
 * Tests the camera screen. On open it fetches nearby people other than the current user, loads
 * their avatars, runs a gathering animation and then refreshes the list. Further tests cover the
 * jump button's badge and the flash toggle. They also cover the double back press and the cache
 * written on stop. The shot button is tested too: press and release focus the camera, show the
 * picture, fly dots and upload the picture to nearby people, and sliding off the button cancels.
 * Every test opens the screen through open(), which calls cameras() before setup.
 */
package com.jaltelor.themomentcamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jaltelor.themomentcamera.AppTest;
import com.jaltelor.themomentcamera.R;
import com.jaltelor.themomentcamera.bean.NearByPeopleBean;
import com.jaltelor.themomentcamera.bean.UserInfo;
import com.selnemex.framework.application.UApp;
import com.selnemex.framework.net.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class TakePhotoActivityTest extends AppTest {

    /**
     * Keeps cameras() running before every setup, so each test gets the same camera state.
     */
    private static ActivityController<TakePhotoActivity> open() {
        cameras();
        return Robolectric.buildActivity(TakePhotoActivity.class).setup();
    }

    /**
     * Sends one event straight to the view at x, with y fixed at 5, bypassing the window; x may
     * lie outside the view to simulate sliding off it.
     */
    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
    }

    /** A finger's tap on the view, through the activity's window. */
    private static void tap(TakePhotoActivity activity, View view) {
        // The touch lands one pixel inside the view's top-left corner in window coordinates, so
        // the activity's own dispatch routes DOWN then UP to the view as a click.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
        }
    }

    @Test
    public void showsNearbyPeopleButNotSelfThenGathersThemAndRefreshes() throws Exception {
        // Two other users and self are registered, so the list must hold exactly the other two.
        register("a");
        register("b");
        UserInfo self = registerSelf();
        final TakePhotoActivity activity = open().get();
        // canShowPeople is false for as long as the gathering animation runs.
        idleUntil(() -> activity.animationRunning);
        assertFalse(activity.canShowPeople);
        assertEquals(2, activity.nearbyPeople.size());
        for (NearByPeopleBean person : activity.nearbyPeople) {
            assertNotEquals(self.getUid(), person.getUid());
        }
        // Slot 1 gets a loaded image and its progress bar hides, while slot 2 stays without a
        // drawable.
        idleUntil(() -> activity.avatarViews[1].getDrawable() != null);
        assertEquals(View.GONE, activity.avatarProgressBars[1].getVisibility());
        assertNull(activity.avatarViews[2].getDrawable());

        // the gathering ends with a refresh of the nearby people
        register("c");
        // The third user was registered before the refresh ran, so the count rises to 3.
        idleUntil(() -> activity.nearbyPeople.size() == 3);
    }

    @Test
    public void tappingOwnAvatarGathersWhenNoRoundHasRun() throws Exception {
        registerSelf();
        final TakePhotoActivity activity = open().get();
        // An empty, non-null list means the server answered with nobody, so no round has run and
        // canShowPeople is still true.
        idleUntil(() -> activity.nearbyPeople != null && activity.nearbyPeople.isEmpty());
        assertTrue(activity.canShowPeople);
        // Tapping the user's own avatar starts a round, which clears canShowPeople.
        activity.findViewById(R.id.iv_me).performClick();
        assertFalse(activity.canShowPeople);
    }

    @Test
    public void badgeCountsNewPicturesAndCommentsAndHidesWhenUserHasNoPictures() throws Exception {
        registerSelf();
        // The badge should read 5: two pictures, plus one comment on p1 and two on p2.
        UApp.pics = new ArrayList<>(Arrays.asList("p1", "p2"));
        UApp.comments = new HashMap<>();
        UApp.comments.put("p1", Arrays.asList("c1"));
        UApp.comments.put("p2", Arrays.asList("c2", "c3"));
        TakePhotoActivity activity = open().get();
        // with no user, this answer starts the splash, which would cancel the tap below
        idleUntil(() -> activity.nearbyPeople != null);
        Button jump = (Button) activity.findViewById(R.id.btn_jump);
        // The badge is computed on window focus; with the registered user, who has no pictures,
        // the button stays hidden even though the count is 5.
        activity.onWindowFocusChanged(true);
        assertEquals("5", jump.getText().toString());
        assertEquals(View.GONE, jump.getVisibility());
        // Without user info the button shows again, and a real tap through the window brings the
        // no-messages toast.
        UApp.instance.userInfo = null;
        activity.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, jump.getVisibility());
        // The tap needs layout to give the button a width; otherwise the touch point falls outside
        // it.
        idleUntil(() -> jump.getWidth() > 0);
        tap(activity, jump);
        idleUntil(() -> "暂时还没有消息哦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void jumpFlashBackAndCacheSavedOnStop() throws Exception {
        registerSelf();
        ActivityController<TakePhotoActivity> controller = open();
        TakePhotoActivity activity = controller.get();
        // The registered user's jump opens CheckPicturesActivity, while a user whose pics list is
        // empty gets a toast instead.
        activity.findViewById(R.id.btn_jump).performClick();
        assertEquals(CheckPicturesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UApp.instance.userInfo = new Gson().fromJson("{uid:'9', figureURLs:[], pics:[]}", UserInfo.class);
        activity.findViewById(R.id.btn_jump).performClick();
        assertEquals("暂时还没有消息哦", ShadowToast.getTextOfLatestToast());

        ImageView flash = (ImageView) activity.findViewById(R.id.btn_flashlight);
        // Each click flips the current fragment's flashOn and swaps the icon between the on and
        // off drawables.
        flash.performClick();
        assertTrue(activity.currentFragment.flashOn);
        assertEquals(R.drawable.btn_flash_on_bg, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertEquals(R.drawable.btn_flash_off_bg, shadowOf(flash.getDrawable()).getCreatedFromResId());

        // The first back press only shows a warning toast; the second one finishes the activity.
        activity.onBackPressed();
        assertEquals("再按一次,退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Stopping the controller saves UApp.pics, and reloading after clearing the field proves
        // the stop wrote ["p9"].
        UApp.pics = new ArrayList<>(Arrays.asList("p9"));
        controller.pause().stop();
        UApp.pics = null;
        PrefsManager.getInstance().loadCache();
        assertEquals(Arrays.asList("p9"), UApp.pics);
    }

    @Test
    public void photoTakenOnReleaseIsSentToNearbyPeopleWhileDotsFly() throws Exception {
        register("friend");
        registerSelf();
        final TakePhotoActivity activity = open().get();
        idleUntil(() -> activity.nearbyPeople != null);
        View shot = activity.findViewById(R.id.btn_shot);
        // While the finger is down the people container hides. Release shows it again and requests
        // autofocus, and the test fires that callback by hand to take the picture.
        touch(shot, MotionEvent.ACTION_DOWN, 5);
        assertEquals(View.GONE, activity.peopleContainer.getVisibility());
        touch(shot, MotionEvent.ACTION_UP, 5);
        assertEquals(View.VISIBLE, activity.peopleContainer.getVisibility());
        Camera camera = camera(activity.currentFragment);
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        idleUntil(() -> activity.takenPicView.getVisibility() == View.VISIBLE);

        // The taken picture hides once the dot shows. When the dot turns invisible the flight is
        // over, and the friend's record gains one picture URL under the server's file path.
        final View dot = activity.findViewById(R.id.iv_dot06);
        idleUntil(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.takenPicView.getVisibility());
        idleUntil(() -> dot.getVisibility() == View.INVISIBLE);
        idleUntil(() -> server("user/info/friend", null).getJSONObject("data").getJSONArray("pics").length() == 1);
        String url = server("user/info/friend", null).getJSONObject("data").getJSONArray("pics").getJSONObject(0).getString("url");
        assertTrue(url.matches("http://localhost:8765/files/themomentCamera/\\d+\\.png"));
    }

    @Test
    public void movingOffTheShotButtonCancelsOnceAndReleasingOffItTakesNoPicture() throws Exception {
        registerSelf();
        TakePhotoActivity activity = open().get();
        View shot = activity.findViewById(R.id.btn_shot);
        // Moving 11 px left and then 11 px past the right edge leaves the button twice, yet only
        // one cancel toast shows. Releasing 10 px past the edge takes no picture and leaves
        // shooting enabled.
        touch(shot, MotionEvent.ACTION_DOWN, 5);
        touch(shot, MotionEvent.ACTION_MOVE, -11);
        touch(shot, MotionEvent.ACTION_MOVE, activity.shotButtonWidth + 11);
        assertEquals("取消拍照", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        touch(shot, MotionEvent.ACTION_UP, activity.shotButtonWidth + 10);
        assertFalse(shadowOf(camera(activity.currentFragment)).hasRequestedAutoFocus());
        assertTrue(activity.shotEnabled);
    }

    @Test
    public void sendRefusedForUnknownCreatorToasts() throws Exception {
        // A user id the server has not registered, with an empty nearby list, makes the send fail
        // with a toast.
        UApp.instance.userInfo = new Gson().fromJson("{uid:'404', figureURLs:[], pics:[]}", UserInfo.class);
        TakePhotoActivity activity = open().get();
        activity.nearbyPeople = new ArrayList<>();
        activity.sendPicOrComment("http://localhost:8765/files/themomentCamera/1.png");
        idleUntil(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
