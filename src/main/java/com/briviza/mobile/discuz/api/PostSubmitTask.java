/*
 * Creates a new thread in a forum with a CookieRequest POST to the new-thread URL, so the saved
 * cookie is sent; the forum id and captcha values shape the URL, the rest goes in the body, and
 * the result type is Result.
 */
package com.briviza.mobile.discuz.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.task.Task;

import com.briviza.mobile.discuz.model.Result;
import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 发表新贴,回复贴子
 * 
 */
public class PostSubmitTask extends Task<String, Result> {
	private String forumId;
	private String sechash;

	private String subject;
	private String message;
	private String typeId;
	private String formhash;
	private String seccodeVerify;
	/**
	 * Fixed values sent as mobiletype and allownoticeauthor on every submission.
	 */
	private String mobileType = "2";
	private String allowNoticeAuthor = "1";

	/**
	 * The argument order differs from the field order: formhash comes second and sechash third, so
	 * callers must pass them in exactly this order.
	 */
	public PostSubmitTask(String forumId, String formhash, String sechash,
			String seccodeVerify, String subject, String message, String typeId) {
		this.forumId = forumId;
		this.sechash = sechash;
		this.subject = subject;
		this.message = message;
		this.typeId = typeId;
		this.formhash = formhash;
		this.seccodeVerify = seccodeVerify;
	}

	@Override
	public Request<String> buildRequest() {
		// 1 = POST
		CookieRequest request = new CookieRequest(1,
				UrlBuilder.newThreadUrl(forumId, sechash, seccodeVerify), createListener());
		// forumId, sechash and seccodeVerify only shape the URL, while the other fields go in the POST
		// body.
		request.addParam("subject", subject);
		request.addParam("message", message);
		request.addParam("formhash", formhash);
		request.addParam("allownoticeauthor", allowNoticeAuthor);
		request.addParam("mobiletype", mobileType);
		// The thread type is optional: a null or empty typeId leaves the typeid parameter out of
		// the body entirely instead of sending an empty value.
		if (!TextUtils.isEmpty(typeId)) {
			request.addParam("typeid", typeId);
		}
		return request;
	}

}
