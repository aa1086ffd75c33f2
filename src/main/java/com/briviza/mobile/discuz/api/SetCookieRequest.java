package com.briviza.mobile.discuz.api;

import com.android.volley.y;
import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.util.UserPrefs;

/**
 * 登录后，需要将返回的cookie记录,该实体类用于处理设置cookie
 * 
 */
public class SetCookieRequest extends com.android.volley.e.d {

	public SetCookieRequest(int method,String url,com.android.volley.o<String> listener){
		super(method,url,listener);
	}

	@Override
	protected y<String> a(
			com.android.volley.r response) {
		// The cookie is stored before the parent parses the response, so every CookieRequest built
		// afterwards sends it.
		String cookie = response.c.get("Set-Cookie");
		UserPrefs.saveUserCookie(AppContext.getInstance(), cookie);
		return super.a(response);
	}
	
	
}
