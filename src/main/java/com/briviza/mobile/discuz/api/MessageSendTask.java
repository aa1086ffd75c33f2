/*
 * Sends a reply to a thread as a CookieRequest POST, so the saved cookie goes with it; the body
 * carries the message, the caller's form hash and two fixed flags, and the result type is Result.
 */
package com.briviza.mobile.discuz.api;

import com.android.volley.Request;
import com.android.volley.task.Task;

import com.briviza.mobile.discuz.model.Result;
import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 消息发送
 * 
 */
public class MessageSendTask extends Task<String, Result> {
	private String threadId;
	private String message;
	/**
	 * Fixed values sent as noticetrimstr and mobiletype; no constructor argument changes them.
	 */
	private String noticeTrimStr  = "1";
	private String mobileType = "2";
	/**
	 * Sent as formhash, the same kind of value ResponseParser reads from the formhash field of
	 * list replies.
	 */
	private String formhash;

	public MessageSendTask(String threadId, String message, String formhash) {
		this.threadId = threadId;
		this.message = message;
		this.formhash = formhash;
	}

	@Override
	public Request<String> buildRequest() {
		// 1 = POST
		CookieRequest request = new CookieRequest(1,
				UrlBuilder.replyUrl(threadId), createListener());
		// threadId only picks the URL, while the message, formhash and fixed flags go in the body.
		request.addParam("message", message);
		request.addParam("noticetrimstr", noticeTrimStr);
		request.addParam("formhash", formhash);
		request.addParam("mobiletype", mobileType);
		return request;
	}

}
