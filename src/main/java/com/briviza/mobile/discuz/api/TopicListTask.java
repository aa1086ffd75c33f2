/*
 * Fetches the hot-thread list through CookieRequest; its result type matches parseTopics, which
 * may return null.
 */
package com.briviza.mobile.discuz.api;

import com.android.volley.Request;
import com.android.volley.task.Task;

import com.briviza.mobile.discuz.model.Topic;
import com.briviza.mobile.discuz.url.UrlBuilder;

import java.util.List;

/**
 * 主题列表
 * 
 */
public class TopicListTask extends Task<String, List<Topic>> {

	@Override
	public Request<String> buildRequest() {
		return new CookieRequest(UrlBuilder.hotThreadUrl(), createListener());
	}

}
