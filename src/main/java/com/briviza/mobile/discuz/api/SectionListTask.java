/*
 * Fetches the user's own threads through CookieRequest with the caller's tag set; the result type,
 * a SectionItem list, matches parseSectionItems.
 */
package com.briviza.mobile.discuz.api;

import com.android.volley.Request;
import com.android.volley.task.Task;

import com.briviza.mobile.discuz.model.SectionItem;
import com.briviza.mobile.discuz.url.UrlBuilder;

import java.util.List;

/**
 * 我发表的/我回复的
 * 
 */
public class SectionListTask extends Task<String, List<SectionItem>> {

	/**
	 * Passed unchanged to setTag on each built request.
	 */
	private String tag;

	public SectionListTask(String tag) {
		this.tag = tag;
	}

	@Override
	public Request<String> buildRequest() {
		return new CookieRequest(UrlBuilder.myThreadsUrl(), createListener()).setTag(tag);
	}

}
