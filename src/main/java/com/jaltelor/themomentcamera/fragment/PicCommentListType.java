/*
 * Captures the generic type List<PicCommentBean> as a Gson TypeToken so PicCommentResponseHandler
 * can get a Type for parsing, and keeps a reference to that handler.
 */
package com.jaltelor.themomentcamera.fragment;

import com.jaltelor.themomentcamera.bean.PicCommentBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PicCommentListType extends TypeToken<List<PicCommentBean>> {
	final PicCommentResponseHandler handler;
	PicCommentListType(PicCommentResponseHandler handler) {
		this.handler = handler;
	}
}
