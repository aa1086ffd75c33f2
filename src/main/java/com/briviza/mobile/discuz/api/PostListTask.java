package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 贴子详情
 * 
 */
public class PostListTask extends com.android.volley.b.c<String, String> {
	private String threadId;
	private int page;
	private String tag;

	public PostListTask(String tag, String threadId, int page) {
		this.threadId = threadId;
		this.page = page;
		this.tag = tag;
	}

	@Override
	public com.android.volley.s<String> a() {
		// GET with the stored cookie, where threadId and page go into the thread page URL.
		return new CookieRequest(UrlBuilder.threadPageUrl(threadId, page, 40),b()).a((Object) tag);
	}

}
