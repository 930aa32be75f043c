/*
 * Feeds a ViewPager with one PictureFragment for each picture in an internal list. replacePictures
 * swaps the list and notifies the pager. Because getItemPosition reports every page as gone, the
 * pager then tears each page down through destroyItem, which removes the old fragment outright,
 * and asks getItem for fresh fragments built from the new data.
 */
package com.jaltelor.themomentcamera.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.jaltelor.themomentcamera.bean.PictureDataBean;
import com.jaltelor.themomentcamera.fragment.PictureFragment;

import java.util.ArrayList;
import java.util.List;

public class PicturePagerAdapter extends FragmentPagerAdapter {

	List<PictureDataBean> pictures;
	private FragmentManager fragmentManager;

	public PicturePagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
		this.fragmentManager = fragmentManager;
		pictures = new ArrayList<PictureDataBean>();
	}
	
	/**
	 * Copies the caller's items into the adapter's own list, so later changes to the caller's list
	 * don't reach the pager.
	 */
	public void replacePictures(List<PictureDataBean> pictures) {
		this.pictures.clear();
		this.pictures.addAll(pictures);
		this.notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int i) {
		// Builds a new fragment on each call, carrying the picture's id and URL in its arguments.
		return new PictureFragment(pictures.get(i));
	}

	@Override
	public void destroyItem(ViewGroup container, final int position,
			Object object) {
		// The explicit remove, committed in its own transaction, removes the fragment rather than
		// only detaching it, so FragmentPagerAdapter cannot find and reattach the old fragment
		// when the position is shown again.
		FragmentTransaction trans = fragmentManager.beginTransaction();
		trans.remove((Fragment) object);
		trans.commit();
		super.destroyItem(container, position, object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE for every object makes notifyDataSetChanged rebuild all pages
		// instead of keeping the existing ones.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return pictures.size();
	}
}
