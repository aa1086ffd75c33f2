package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.Result;
import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 消息发送
 * 
 */
public class MessageSendTask extends com.android.volley.b.c<String, Result> {
	private String pmId;
	private String message;
	/**
	 * This fixed flag is sent with every message.
	 */
	private String noticeTrimStr  = "1";
	private String mobileType = "2";
	private String formhash;

	public MessageSendTask(String pmId, String message, String formhash) {
		this.pmId = pmId;
		this.message = message;
		this.formhash = formhash;
	}

	@Override
	public com.android.volley.s<String> a() {
		// 1 = POST
		CookieRequest request = new CookieRequest(1,
				UrlBuilder.replyUrl(pmId), b());
		// pmId only picks the URL, while the message, formhash and fixed flags go in the body.
		request.b("message", message);
		request.b("noticetrimstr", noticeTrimStr);
		request.b("formhash", formhash);
		request.b("mobiletype", mobileType);
		return request;
	}

}
