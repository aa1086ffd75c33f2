/*
 * A StringRequest that adds a Cookie header at construction, read from UserPrefs, where
 * SetCookieRequest stores the login reply's Set-Cookie value.
 */
package com.briviza.mobile.discuz.api;

import com.android.volley.ResponseListener;
import com.android.volley.request.StringRequest;

import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.util.UserPrefs;

/**
 * 获取cookie
 * 
 */
public class CookieRequest extends StringRequest {

	public CookieRequest(int method, String url,
			ResponseListener<String> listener) {
		super(method, url, listener);
		// The cookie is read once here, so a request built before a new cookie is saved keeps the
		// older value.
		addHeader("Cookie", UserPrefs.getUserCookie(AppContext.getInstance()));
	}

	// 0 = GET
	public CookieRequest(String url, ResponseListener<String> listener) {
		this(0, url, listener);
	}

}
