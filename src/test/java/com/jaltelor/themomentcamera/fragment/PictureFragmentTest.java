/*
 * Drives CheckPicturesActivity and its PictureFragment pages with real touch events against the
 * local server. twoPictures sets up a friend, this phone, two pictures sent to it and one comment
 * on the first. The first test covers barrage comments, comment input, sharing and marking
 * pictures seen. The second covers the tip, back button, double tap and restoring state. The third
 * checks how comment rows are placed and which get a border.
 */
package com.jaltelor.themomentcamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaltelor.themomentcamera.AppTest;
import com.jaltelor.themomentcamera.R;
import com.jaltelor.themomentcamera.bean.CommentBean;
import com.jaltelor.themomentcamera.bean.PicCommentBean;
import com.jaltelor.themomentcamera.bean.PictureDataBean;
import com.jaltelor.themomentcamera.ui.CheckPicturesActivity;
import com.selnemex.framework.application.UApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class PictureFragmentTest extends AppTest {

    /** A friend sent this user two pictures; the first has a comment. Returns their ids. */
    private static String[] twoPictures() throws Exception {
        // The token serves as the friend's device id, making a second user.
        String friend = register("friend");
        // This phone is registered after the friend, so the app has a user.
        String self = registerSelf().getUid();
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            // Each picture is stored under its own key, p0 and p1.
            String url = "http://localhost:8765/files" + store("/themomentCamera/p" + i + ".png");
            // Posting to "pic/" creates a picture and answers its id in data. The url and the
            // bracketed uid list are form-encoded because they hold characters like ":", "/" and
            // "[".
            ids[i] = server("pic/", "createrID=" + friend + "&url=" + URLEncoder.encode(url, "UTF-8")
                    + "&uids=" + URLEncoder.encode("[" + self + "]", "UTF-8")).getString("data");
        }
        // Posting to a picture's path adds a comment; here it is at x=1, y=1 with no portrait.
        server("pic/" + ids[0], "uid=" + friend + "&x=1&y=1&content=hello&figureURL=");
        // Reloads the user so getPics holds both pictures, which the activity reads in onCreate.
        refreshSelf();
        return ids;
    }

    /** A finger on the screen, through the activity's window. */
    private static void touch(Activity activity, int action, long downTime, long time, float x, float y) {
        // Meta state 0; dispatching through the activity lets the window route the event as a real
        // touch.
        activity.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
    }

    private static void tap(Activity activity, long time) {
        // Down and up 10 ms apart at the same point (100, 300).
        touch(activity, MotionEvent.ACTION_DOWN, time, time, 100, 300);
        touch(activity, MotionEvent.ACTION_UP, time, time + 10, 100, 300);
    }

    /**
     * Down, a move at the midpoint and up, spread over 20 ms.
     */
    private static void swipe(Activity activity, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        touch(activity, MotionEvent.ACTION_DOWN, now, now, fromX, fromY);
        touch(activity, MotionEvent.ACTION_MOVE, now, now + 10, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(activity, MotionEvent.ACTION_UP, now, now + 20, toX, toY);
    }

    private static JSONArray comments(String picId) throws Exception {
        // The comments array of the first element the server returns for that picture.
        return server("pic/" + picId, null).getJSONArray("data").getJSONObject(0).getJSONArray("comments");
    }

    @Test
    public void pagesShowPicturesWithBarrageTakeCommentsShareAndMarkSeen() throws Exception {
        final String[] ids = twoPictures();
        // Mutable copies, since marking a picture seen removes entries from both.
        UApp.pics = new ArrayList<>(Arrays.asList(ids));
        UApp.comments = new HashMap<>();
        // "x" matches no comment id, so only the map entry for the first picture matters here.
        UApp.comments.put(ids[0], new ArrayList<>(Arrays.asList("x")));
        final CheckPicturesActivity activity = Robolectric.buildActivity(CheckPicturesActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // Waits until the pager has created both pages.
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        final PictureFragment page = (PictureFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waits for the one barrage row from the friend's comment and for the background picture
        // to load.
        idleUntil(() -> page.commentsLayout.getChildCount() == 1
                && ((ImageView) page.rootView.findViewById(R.id.iv_bg)).getDrawable() != null);
        assertEquals("hello", ((TextView) page.commentsLayout.getChildAt(0).findViewById(R.id.comment_content)).getText().toString());

        View tip = activity.findViewById(R.id.tv_tip);
        // The first tap only dismisses the first-visit tip.
        tap(activity, SystemClock.uptimeMillis());
        idleUntil(() -> tip.getVisibility() == View.GONE);
        // long press opens the input; the next touch closes it, sending the text if there is one
        for (String text : new String[] {"", "nice"}) {
            long down = SystemClock.uptimeMillis();
            touch(activity, MotionEvent.ACTION_DOWN, down, down, 100, 300);
            // Holding the finger down until the input appears makes a long press.
            idleUntil(() -> page.commentEdit.getVisibility() == View.VISIBLE);
            touch(activity, MotionEvent.ACTION_UP, down, SystemClock.uptimeMillis(), 100, 300);
            page.commentEdit.setText(text);
            // The closing tap; the empty text sends nothing and "nice" is sent.
            tap(activity, SystemClock.uptimeMillis());
            // The input closes within the tap itself, without idling.
            assertEquals(View.GONE, page.commentEdit.getVisibility());
        }
        // Only one new row appears, so the empty text was not posted.
        idleUntil(() -> page.commentsLayout.getChildCount() == 2);
        assertEquals(2, comments(ids[0]).length());
        assertEquals("nice", comments(ids[0]).getJSONObject(1).getString("content"));

        // swiping up saves the screenshot and shares a text with the picture's id
        swipe(activity, 100, 400, 100, 100);
        // The started intent is the chooser; the share intent itself travels in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the picture's address on the server.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" http://localhost:8765/pic/" + ids[0]));
        // The screenshot is written on another thread, so the test waits for the file to fill.
        idleUntil(() -> activity.shareFile.length() > 0);

        // Leaving the first page marks it seen: its id leaves the new-picture list and the comment
        // map.
        swipe(activity, 250, 300, 50, 300);
        assertEquals(Arrays.asList(ids[1]), UApp.pics);
        assertFalse(UApp.comments.containsKey(ids[0]));
    }

    @Test
    public void tipOnFirstVisitBackButtonOnTouchUntilScrollAndDoubleTapTogglesComments() throws Exception {
        // UApp.pics and UApp.comments are not set here; only the server data is needed.
        twoPictures();
        ActivityController<CheckPicturesActivity> controller = Robolectric.buildActivity(CheckPicturesActivity.class).setup();
        final CheckPicturesActivity activity = controller.get();
        View tip = activity.findViewById(R.id.tv_tip);
        // Shown because this is the first visit.
        assertEquals(View.VISIBLE, tip.getVisibility());
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        tap(activity, SystemClock.uptimeMillis());
        idleUntil(() -> tip.getVisibility() == View.GONE);
        PictureFragment page = (PictureFragment) activity.getSupportFragmentManager().getFragments().get(0);

        View back = activity.findViewById(R.id.btn_back);
        long now = SystemClock.uptimeMillis();
        // A single touch on a page shows the back button.
        tap(activity, now);
        assertEquals(View.VISIBLE, back.getVisibility());
        // A second tap 100 ms later forms a double tap, which hides the comments.
        tap(activity, now + 100);
        assertEquals(View.GONE, page.commentsLayout.getVisibility());
        // This tap comes 400 ms after the previous one, so it starts a new pair with the next tap,
        // and that double tap shows the comments again.
        tap(activity, now + 500);
        tap(activity, now + 600);
        assertEquals(View.VISIBLE, page.commentsLayout.getVisibility());

        // Scrolling to the next page hides the back button.
        swipe(activity, 250, 300, 50, 300);
        assertEquals(View.GONE, back.getVisibility());
        // The back button goes through onBackPressed, which finishes the activity.
        back.performClick();
        assertTrue(activity.isFinishing());
        // restored from its saved state: the restored page still shows its own picture's comments
        Bundle state = new Bundle();
        // The finishing activity's state seeds a new activity.
        controller.saveInstanceState(state);
        CheckPicturesActivity again = Robolectric.buildActivity(CheckPicturesActivity.class).setup(state).get();
        // The first visit has been used up, so the tip stays hidden.
        assertEquals(View.GONE, again.findViewById(R.id.tv_tip).getVisibility());
        PictureFragment restored = (PictureFragment) again.getSupportFragmentManager().getFragments().get(0);
        // The restored first page rebuilds its single comment row.
        idleUntil(() -> restored.commentsLayout.getChildCount() == 1);
    }

    @Test
    public void commentRowsWrapAfterEightAndListedOrOwnCommentsGetTheNewBorder() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PictureFragment page = new PictureFragment(new Gson().fromJson("{picID:'7', url:''}", PictureDataBean.class));
        // commitNow creates the page's views before showComments uses them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Nine comments, c0 to c8, so one row must wrap.
        StringBuilder json = new StringBuilder("{picID:'7', comments:[{cid:'c0'}");
        for (int i = 1; i < 9; i++) {
            json.append(",{cid:'c").append(i).append("'}");
        }
        page.picComments = new Gson().fromJson(json + "]}", PicCommentBean.class);
        UApp.comments = new HashMap<>();
        // c1 is listed as a new comment of picture 7.
        UApp.comments.put("7", Arrays.asList("c1"));
        page.showComments(page.picComments);
        // Adds a tenth row at a top margin of 300; its comment has no id.
        page.addBarrage(new CommentBean(), 300, false);
        for (int i = 0; i < 10; i++) {
            View row = page.commentsLayout.getChildAt(i);
            // Rows are placed at (i % 8) * 100 + 100: rows 0 to 7 run from 100 to 800, row 8 wraps
            // to 100, and the added row keeps its 300.
            assertEquals(i == 9 ? 300 : i % 8 * 100 + 100, ((RelativeLayout.LayoutParams) row.getLayoutParams()).topMargin);
            // Only row 1, whose id is listed, and the added row get a border.
            assertEquals(i == 1 || i == 9, row.findViewById(R.id.comment_head_border).getBackground() != null);
        }
        // an empty list answered, so no comments loaded: a posted comment still shows
        page.picComments = null;
        // The handler gets status 200, no headers and an empty data list.
        new PicCommentResponseHandler(page).onSuccess(200, null, new JSONObject("{data:[]}"));
        page.addBarrage(new CommentBean(), 300, false);
        // Ten earlier rows plus the newly added one make eleven.
        assertEquals(11, page.commentsLayout.getChildCount());
    }
}
