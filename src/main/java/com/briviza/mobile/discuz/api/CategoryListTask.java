/*
 * Fetches the forum index through CookieRequest with the saved cookie; the result type, a Category
 * list, matches what ResponseParser.parseCategories returns.
 */
package com.briviza.mobile.discuz.api;

import com.android.volley.Request;
import com.android.volley.task.Task;

import com.briviza.mobile.discuz.model.Category;
import com.briviza.mobile.discuz.url.UrlBuilder;

import java.util.List;

/**
 * 版块
 *
 */
public class CategoryListTask extends Task<String, List<Category>>{

	@Override
	public Request<String> buildRequest() {
		return new CookieRequest(UrlBuilder.forumIndexUrl(), createListener());
	}

}
