/*
 * Shows a list of image paths, one ImageView row per path, loading each image through the shared
 * ImageLoader. replaceItems swaps in new paths and triggers a redraw, and getView reuses recycled
 * rows through a ViewHolder kept in each row's tag.
 */
package com.jaltelor.themomentcamera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaltelor.themomentcamera.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UploadPicAdapter extends BaseAdapter {
	Context context;
	List<String> paths;
	DisplayImageOptions displayOptions;
	
	LayoutInflater inflater;
	
	public UploadPicAdapter(Context context) {
		this.context = context;
		paths = new ArrayList<String>();
		// The inflater is built once and used for every row. The display options below skip both
		// memory and disk caching, so each image is decoded from its path again whenever a row is
		// shown, and decoding follows the EXIF orientation.
		inflater = LayoutInflater.from(this.context);
		// Every row shares one set of options, with photo_bg shown while loading and RGB_565
		// decoding, which uses two bytes per pixel instead of four.
		displayOptions = new DisplayImageOptions.Builder()
		    .showImageOnLoading(R.drawable.photo_bg)
			.cacheInMemory(false)
			.cacheOnDisk(false)
			.considerExifParams(true)
		    .bitmapConfig(Bitmap.Config.RGB_565)
		    .build();
	}
	
	/**
	 * Copies the given paths into the adapter's list and notifies, so the list view calls getCount
	 * and getView again.
	 */
	public void replaceItems(List<String> paths) {
		this.paths.clear();
		this.paths.addAll(paths);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.paths.size();
	}

	@Override
	public Object getItem(int i) {
		return paths.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the row id, so ids do not stay attached to a path across
		// replaceItems.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		String path = paths.get(i);
		ViewHolder viewHolder;
		// A null view means no recycled row is available, so one is inflated and a ViewHolder is
		// stored in its tag. Otherwise the tag already holds the holder made when that row was
		// first built.
		if(view == null) {
			viewHolder = new ViewHolder();
			// The row is inflated with no parent, so the root layout params in item_uploadpic are
			// not applied.
			view = inflater.inflate(R.layout.item_uploadpic, null);
			viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// This runs on every getView, recycled rows included, so the loader retargets the reused
		// ImageView to the current path.
		ImageLoader.getInstance().displayImage(path, viewHolder.imageView, displayOptions);
		return view;
	}
	
	static class ViewHolder {
		ImageView imageView;
	}
}
