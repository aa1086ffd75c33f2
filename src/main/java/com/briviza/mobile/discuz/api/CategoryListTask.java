package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.Category;
import com.briviza.mobile.discuz.url.UrlBuilder;

import java.util.List;

/**
 * 版块
 *
 */
public class CategoryListTask extends com.android.volley.b.c<String, List<Category>>{

	@Override
	public com.android.volley.s<String> a() {
		// GET for the forum index that carries the stored cookie.
		return new CookieRequest(UrlBuilder.forumIndexUrl(), b());
	}

}
