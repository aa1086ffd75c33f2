package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.User;
import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 登录
 * 
 */
public class LoginTask extends com.android.volley.b.c<String, User> {
	private String username;
	private String password;
	private String authParam;
	private String apiUrl;

	public LoginTask(String username, String password, String authParam,
			String apiUrl) {
		this.username = username;
		this.password = password;
		this.authParam = authParam;
		this.apiUrl = apiUrl;
	}

	@Override
	public com.android.volley.s<String> a() {
		// 1 = POST
		com.android.volley.s<String> request = new SetCookieRequest(1,
				UrlBuilder.loginUrl(apiUrl, authParam), b());
		// The credentials go in the POST body, while apiUrl and authParam only shape the URL.
		request.b("username", username);
		request.b("password", password);
		return request;
	}

}
