/*
 * Fetches the user's favourite threads through CookieRequest, with the caller's tag set on the
 * request; the result type is a CollectModel list, as parseCollectList returns.
 */
package com.briviza.mobile.discuz.api;

import com.android.volley.Request;
import com.android.volley.task.Task;

import com.briviza.mobile.discuz.model.CollectModel;
import com.briviza.mobile.discuz.url.UrlBuilder;

import java.util.List;

/**
 * 收藏列表
 * 
 */
public class CollectListTask extends Task<String, List<CollectModel>> {

	/**
	 * Passed unchanged to setTag on each built request.
	 */
	private String tag;

	public CollectListTask(String tag) {
		this.tag = tag;
	}

	@Override
	public Request<String> buildRequest() {
		return new CookieRequest(UrlBuilder.myFavThreadsUrl(), createListener()).setTag(tag);
	}

}
