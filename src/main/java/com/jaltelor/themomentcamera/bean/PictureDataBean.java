package com.jaltelor.themomentcamera.bean;

/**
 * A picture that was sent to the user.
 */
public class PictureDataBean {

	private String picID;
	private String url;

	public String getPicID() {
		return picID;
	}

	public String getUrl() {
		return url;
	}
}
