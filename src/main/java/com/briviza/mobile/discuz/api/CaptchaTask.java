/*
 * Requests captcha data from the secure-post URL through CookieRequest, so the saved cookie is
 * sent along; the result type is ImageCode.
 */
package com.briviza.mobile.discuz.api;

import com.android.volley.Request;
import com.android.volley.task.Task;

import com.briviza.mobile.discuz.model.ImageCode;
import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 获取验证码
 * 
 */
public class CaptchaTask extends Task<String, ImageCode> {

	@Override
	public Request<String> buildRequest() {
		return new CookieRequest(UrlBuilder.securePostUrl(), createListener());
	}

}
