package com.briviza.mobile.discuz.api;

import com.android.volley.Request;
import com.android.volley.task.Task;

import com.briviza.mobile.discuz.model.User;
import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 登录
 * 
 */
public class LoginTask extends Task<String, User> {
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
	public Request<String> buildRequest() {
		// 1 = POST
		Request<String> request = new SetCookieRequest(1,
				UrlBuilder.loginUrl(apiUrl, authParam), createListener());
		// The credentials go in the POST body, while apiUrl and authParam only shape the URL.
		request.addParam("username", username);
		request.addParam("password", password);
		return request;
	}

}
