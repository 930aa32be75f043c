package com.selnemex.framework.net;

import android.os.Handler;

public class UploadManager {
	
	private static final int TYPE_PIC = 0, TYPE_FILE = 1;
	String filePath;
	String fileExtension;
	Handler handler;
	static String secretKey = "YOUR_PIC_SECRET_KEY";
	static String bucketName = "YOUR_PIC_BUCKET";
	/**
	 * Renewed at each upload, as the start time in seconds plus 50000.
	 */
	static long expireTime;
	private static UploadManager me = new UploadManager();

	public static UploadManager getInstance() {
		return me;
	}
	
	private UploadManager() {}
	
	/**
	 * Any flag other than "pic" selects the file settings and the .amr extension; the task copies
	 * these settings as it is made, so a later call can't change them.
	 */
	public void upload(String fileFlag, final String filePath, Handler handler) {

		if ("pic".equals(fileFlag)) {
			secretKey = "YOUR_PIC_SECRET_KEY";
			bucketName = "YOUR_PIC_BUCKET";
			this.fileExtension = ".png";
		} else {
			secretKey = "YOUR_FILE_SECRET_KEY";
			bucketName = "YOUR_FILE_BUCKET";
			this.fileExtension = ".amr";
		}
		
		this.filePath = filePath;
		this.handler = handler;
		expireTime = System.currentTimeMillis() / 1000 + 50000;
		new Thread(new FileUploadTask(this)).start();
		
	}
	
}
