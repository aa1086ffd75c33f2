/*
 * Logs in with a POST sent through SetCookieRequest, which saves the reply's Set-Cookie header for
 * later CookieRequests; the task's result type is User, as parseUser returns.
 */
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
	/**
	 * Captcha hash and the user's answer to it, both used only to build the URL through
	 * UrlBuilder.loginUrl.
	 */
	private String sechash;
	private String seccodeVerify;

	/**
	 * The order of the arguments, including the captcha values, must match the field order above.
	 */
	public LoginTask(String username, String password, String sechash,
			String seccodeVerify) {
		this.username = username;
		this.password = password;
		this.sechash = sechash;
		this.seccodeVerify = seccodeVerify;
	}

	@Override
	public Request<String> buildRequest() {
		// 1 = POST
		Request<String> request = new SetCookieRequest(1,
				UrlBuilder.loginUrl(seccodeVerify, sechash), createListener());
		// The credentials go in the POST body, while seccodeVerify and sechash only shape the URL.
		request.addParam("username", username);
		request.addParam("password", password);
		return request;
	}

}
