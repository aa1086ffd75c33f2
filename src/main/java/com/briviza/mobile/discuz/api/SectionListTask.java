package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.SectionItem;
import com.briviza.mobile.discuz.url.UrlBuilder;

import java.util.List;

/**
 * 我发表的/我回复的
 * 
 */
public class SectionListTask extends com.android.volley.b.c<String, List<SectionItem>> {

	private String tag;

	public SectionListTask(String tag) {
		this.tag = tag;
	}

	@Override
	public com.android.volley.s<String> a() {
		// Like the favourites list, the stored cookie alone selects the account whose threads are
		// listed.
		return new CookieRequest(UrlBuilder.myThreadsUrl(), b()).a((Object) tag);
	}

}
