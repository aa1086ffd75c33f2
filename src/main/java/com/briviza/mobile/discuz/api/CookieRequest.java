package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.util.UserPrefs;

/**
 * 获取cookie
 * 
 */
public class CookieRequest extends com.android.volley.e.d {

	public CookieRequest(int method, String url,
			com.android.volley.o<String> listener) {
		super(method, url, listener);
		// The cookie is read from UserPrefs when the request is built, not when it is sent.
		a("Cookie", UserPrefs.getUserCookie(AppContext.getInstance()));
	}

	// 0 = GET
	public CookieRequest(String url, com.android.volley.o<String> listener) {
		this(0, url, listener);
	}

}
