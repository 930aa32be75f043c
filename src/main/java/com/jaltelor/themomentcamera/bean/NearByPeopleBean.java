package com.jaltelor.themomentcamera.bean;

/**
 * A nearby user and their newest portrait.
 */
public class NearByPeopleBean {

	private String uid;
	private String figureURL;

	public String getUid() {
		return uid;
	}

	public String getFigureURL() {
		return figureURL;
	}
}
