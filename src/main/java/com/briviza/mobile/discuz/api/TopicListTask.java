package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.Topic;
import com.briviza.mobile.discuz.url.UrlBuilder;

import java.util.List;

/**
 * 主题列表
 * 
 */
public class TopicListTask extends com.android.volley.b.c<String, List<Topic>> {

	@Override
	public com.android.volley.s<String> a() {
		// Cookie-bearing GET whose URL takes no arguments.
		return new CookieRequest(UrlBuilder.hotThreadUrl(), b());
	}

}
