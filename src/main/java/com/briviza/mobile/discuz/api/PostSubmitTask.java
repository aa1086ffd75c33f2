package com.briviza.mobile.discuz.api;

import android.text.TextUtils;

import com.briviza.mobile.discuz.model.Result;
import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 发表新贴,回复贴子
 * 
 */
public class PostSubmitTask extends com.android.volley.b.c<String, Result> {
	private String forumId;
	private String threadId;

	private String subject;
	private String message;
	private String typeId;
	private String formhash;
	private String action;
	/**
	 * These fixed form values go with every post, whatever the caller passes.
	 */
	private String mobileType = "2";
	private String allowNoticeAuthor = "1";

	public PostSubmitTask(String forumId, String formhash, String threadId,
			String action, String subject, String message, String typeId) {
		this.forumId = forumId;
		this.threadId = threadId;
		this.subject = subject;
		this.message = message;
		this.typeId = typeId;
		this.formhash = formhash;
		this.action = action;
	}

	@Override
	public com.android.volley.s<String> a() {
		// 1 = POST
		CookieRequest request = new CookieRequest(1,
				UrlBuilder.newThreadUrl(forumId, threadId, action), b());
		// forumId, threadId and action only shape the URL, while the other fields go in the POST
		// body.
		request.b("subject", subject);
		request.b("message", message);
		request.b("formhash", formhash);
		request.b("allownoticeauthor", allowNoticeAuthor);
		request.b("mobiletype", mobileType);
		// A null or empty typeId leaves the typeid field out of the form entirely.
		if (!TextUtils.isEmpty(typeId)) {
			request.b("typeid", typeId);
		}
		return request;
	}

}
