package com.jaltelor.themomentcamera.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaltelor.themomentcamera.R;

/**
 * 引导页翻页监听器
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only page 1 hides the indicator dots; every other page, including one reached by swiping
        // back, shows them again.
        if (position == 1) {
            activity.findViewById(R.id.guide_circle_layout).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.guide_circle_layout).setVisibility(View.VISIBLE);
        }
    }
}
