/*
 * Reads pixel positions and sizes of views and of the default display. View sizes come from
 * forcing a measure pass with UNSPECIFIED specs, so they report the size the content wants rather
 * than the laid-out size. Screen values come from the DisplayMetrics of the default display, and
 * the status bar height is read by reflection.
 */
package com.selnemex.framework.net;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtils {
	
	//Highly recommend to call after the activity is displayed (onWindowFocusChanged()::hasFocus== true)
	public static int getViewX(View v) {
		return getViewLocation(v)[0];
	}
	
	public static int getViewY(View v) {
		return getViewLocation(v)[1];
	}
	
	/**
	 * Each call allocates a new array and looks up the location again, so separate getViewX and
	 * getViewY calls may come from different moments.
	 */
	private static int[] getViewLocation(View v) {
		int[] l = new int[2];
		v.getLocationOnScreen(l);//get the (x, y) coordinate on the screen, in pixels
		return l;
	}
	
	public static int getViewWidth(View v) {
		return measureView(v)[0];
	}
	
	public static int getViewHeight(View v) {
		return measureView(v)[1];
	}
	
	private static int[] measureView(View v) {
		// 以UNSPECIFIED强制测量，得到内容所需的宽高
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  
 		int[] count = new int[2];
		count[0] = v.getMeasuredWidth();
		count[1] = v.getMeasuredHeight();
		return count;
	}
	
	public static int getScreenWidth(Context ctx) {
		return getScreenSize(ctx)[0];
	}
	
	public static int getScreenHeight(Context ctx) {
		return getScreenSize(ctx)[1];
	}
	
	/**
	 * Every getter fetches the metrics again, so width and height follow the orientation at the
	 * time of the call.
	 */
	private static int[] getScreenSize(Context ctx) {
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		int[] count = new int[2];
		count[0] = w;
		count[1] = h;
		return count;
	}
	
	//density standard：160ppi（1dp)
	public static float getScreenDensity(Context ctx) {
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		return dm.density;
	}
	
	/**
	 * Returns the density as an integer dots-per-inch value, such as 480 in the example above.
	 */
	public static int getScreenDensityDpi(Context ctx) {
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		return dm.densityDpi;
	}
	
	/* 通过反射读取系统状态栏高度，失败时返回0 */
	public static int getStatusBarHeight(Context ctx) {
		int statusBarHeight = 0;
		try {
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object r = clazz.newInstance();
			// The field holds the resource id of the internal dimension. Its value is converted to
			// a string, parsed back to an int, and then resolved to pixels for the current
			// density.
			int id = Integer.parseInt(clazz.getField("status_bar_height").get(r).toString());
			statusBarHeight = ctx.getResources().getDimensionPixelSize(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}
	
	public static double getScreenDiagonalInches(Context ctx) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		int dens = dm.densityDpi;
		// Each pixel length is divided by densityDpi to get inches. For example, 1080×1920 at 480
		// dpi is 2.25 by 4 inches, and sqrt(5.0625 + 16) ≈ 4.59 inches. densityDpi is the density
		// bucket, not the measured xdpi or ydpi, so the result is an estimate.
		double wi = (double) width / dens;
		double hi = (double) height / dens;
		double x = Math.pow(wi, 2);
		double y = Math.pow(hi, 2);
		double screenDiagonalInches = Math.sqrt(x + y);
		return screenDiagonalInches;
	}
	
}
