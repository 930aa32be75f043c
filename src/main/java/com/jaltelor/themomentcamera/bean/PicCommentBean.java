/*
 * Read-only pair of a picture id and its comments; the tests fill it from JSON with Gson.
 */
package com.jaltelor.themomentcamera.bean;

import java.util.List;

/**
 * The comments of one picture.
 */
public class PicCommentBean {

	private String picID;
	private List<CommentBean> comments;

	public String getPicID() {
		return picID;
	}

	public List<CommentBean> getComments() {
		return comments;
	}
}
