/*
 * Fetches one page of a thread's posts through CookieRequest with the caller's tag, and its result
 * type is the raw response String rather than a parsed model.
 */
package com.briviza.mobile.discuz.api;

import com.android.volley.Request;
import com.android.volley.task.Task;

import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 贴子详情
 * 
 */
public class PostListTask extends Task<String, String> {
	private String threadId;
	private int page;
	private String tag;

	public PostListTask(String tag, String threadId, int page) {
		this.threadId = threadId;
		this.page = page;
		this.tag = tag;
	}

	@Override
	public Request<String> buildRequest() {
		// The third argument to threadPageUrl is fixed at 40 for every page.
		return new CookieRequest(UrlBuilder.threadPageUrl(threadId, page, 40),createListener()).setTag(tag);
	}

}
