/*
 * Once started, encodes the bitmap and writes the file off the caller's thread; PNG ignores the
 * quality 100. On an IOException the trace is printed and the thread ends, and the file may then
 * be partial or absent.
 */
package com.jaltelor.themomentcamera.fragment;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the page's screenshot into the file as a PNG.
 */
class ScreenshotSaveThread extends Thread {

	final PictureFragment fragment;
	private final File file;
	private final Bitmap bitmap;

	ScreenshotSaveThread(PictureFragment fragment, File file, Bitmap bitmap) {
		this.fragment = fragment;
		this.file = file;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
