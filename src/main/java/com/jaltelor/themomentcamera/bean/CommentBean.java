/*
 * Holds one comment: an id that can only be read, since it has no setter, plus settable text and
 * commenter portrait address.
 */
package com.jaltelor.themomentcamera.bean;

public class CommentBean {

	private String cid;
	private String content;
	private String figureURL;

	public String getCid() {
		return cid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFigureURL() {
		return figureURL;
	}

	public void setFigureURL(String figureURL) {
		this.figureURL = figureURL;
	}
}
