/*
 * Shows a two-page guide in a ViewPager. An inner adapter hands out two pre-inflated page views,
 * and two indicator images are added to a circle layout below them. A click on the centre view of
 * the second page is delegated to a separate listener object that receives this activity, and so
 * are page changes. The adapter is set before the pages are inflated. This works because the pager
 * only asks for pages during layout, which happens after onCreate returns.
 */
package com.jaltelor.themomentcamera.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltelor.themomentcamera.R;
import com.selnemex.framework.ui.BaseFragmentActivity;

public class GuideActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new GuidePagerAdapter());

		guidePage1 = View.inflate(GuideActivity.this, R.layout.item_guide_page1, null); 
		guidePage2 = View.inflate(GuideActivity.this, R.layout.item_guide_page2, null);

		centerView = guidePage2.findViewById(R.id.guide_center);
		// Both indicator images share this one params object, with 5 px margins on each side (raw
		// pixels, not dp).
		imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imageParams.leftMargin = 5;
		imageParams.rightMargin = 5;
		ImageView yuan = new ImageView(this);
		yuan.setImageResource(R.drawable.yuan);
		
		yuan.setLayoutParams(imageParams);
		ImageView quan = new ImageView(this);
		quan.setImageResource(R.drawable.quan);
		quan.setLayoutParams(imageParams);
		((ViewGroup) findViewById(R.id.guide_circle_layout)).addView(yuan);
		((ViewGroup) findViewById(R.id.guide_circle_layout)).addView(quan);

		centerView.setOnClickListener(new GuideStartClickListener(this));
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	private LinearLayout.LayoutParams imageParams;

	private View centerView;

	private View guidePage1;
	private View guidePage2;

	private ViewPager pager;

	private class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Fixed at two to match the two inflated pages; any other position falls to the
			// default branch and returns null.
			return 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View container_view = null;
			switch (position) {
			case 0:
				// Each page is one reused view instance, added to the container and also returned
				// as the page's key object.
				container.addView(guidePage1, 0);
				container_view = guidePage1;
				break;
			case 1:
				container.addView(guidePage2, 0);
				container_view = guidePage2;
				break;

			default:
				break;
			}
			return container_view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Matches because instantiateItem returns the page view itself as the key.
			return view == object;
		}
	}

}
