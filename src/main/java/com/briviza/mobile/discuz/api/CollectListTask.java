package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.CollectModel;
import com.briviza.mobile.discuz.url.UrlBuilder;

import java.util.List;

/**
 * 收藏列表
 * 
 */
public class CollectListTask extends com.android.volley.b.c<String, List<CollectModel>> {

	private String tag;

	public CollectListTask(String tag) {
		this.tag = tag;
	}

	@Override
	public com.android.volley.s<String> a() {
		// The URL takes no user id, so the stored cookie decides whose favourites come back.
		return new CookieRequest(UrlBuilder.myFavThreadsUrl(), b()).a((Object) tag);
	}

}
