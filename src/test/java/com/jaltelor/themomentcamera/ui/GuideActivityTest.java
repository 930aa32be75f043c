/*
 * Tests the guide pager: the page indicator shows only on the first page, and the center view,
 * which appears only after the pages are built, starts the splash and finishes the guide.
 */
package com.jaltelor.themomentcamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaltelor.themomentcamera.AppTest;
import com.jaltelor.themomentcamera.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideActivityTest extends AppTest {

    @Test
    public void indicatorHidesOnSecondPageAndItsCenterOpensSplash() throws Exception {
        final GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // guide_center is looked up only after this wait, because it is not present right after
        // setup.
        idleUntil(() -> guide.findViewById(R.id.guide_center) != null);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        View indicator = guide.findViewById(R.id.guide_circle_layout);

        // Moving to page 1 and back shows that the indicator follows the current page in both
        // directions.
        pager.setCurrentItem(1);
        assertEquals(View.GONE, indicator.getVisibility());
        pager.setCurrentItem(0);
        assertEquals(View.VISIBLE, indicator.getVisibility());

        guide.findViewById(R.id.guide_center).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
