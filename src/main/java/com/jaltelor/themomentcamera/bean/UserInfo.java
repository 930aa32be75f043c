package com.jaltelor.themomentcamera.bean;

import java.util.List;

/**
 * The user as the server answers it; figureURLs end with the newest portrait.
 */
public class UserInfo {

	private String uid;
	private List<String> figureURLs;
	private List<PictureDataBean> pics;

	public String getUid() {
		return uid;
	}

	public List<String> getFigureURLs() {
		return figureURLs;
	}

	public List<PictureDataBean> getPics() {
		return pics;
	}
}
