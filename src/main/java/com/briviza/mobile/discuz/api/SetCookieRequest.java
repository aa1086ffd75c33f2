/*
 * A StringRequest that stores the reply's Set-Cookie header through UserPrefs before the normal
 * string parsing, so later CookieRequests send it.
 */
package com.briviza.mobile.discuz.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ResponseListener;
import com.android.volley.request.StringRequest;

import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.util.UserPrefs;

/**
 * 登录后，需要将返回的cookie记录,该实体类用于处理设置cookie
 * 
 */
public class SetCookieRequest extends StringRequest {

	public SetCookieRequest(int method,String url,ResponseListener<String> listener){
		super(method,url,listener);
	}

	@Override
	protected Response<String> parseNetworkResponse(
			NetworkResponse response) {
		// headers maps one value to each name, so only a single Set-Cookie value is read; a reply
		// without one passes null to saveUserCookie.
		String cookie = response.headers.get("Set-Cookie");
		UserPrefs.saveUserCookie(AppContext.getInstance(), cookie);
		return super.parseNetworkResponse(response);
	}
	
	
}
