/*
 * Requests captcha data from the secure-login URL as a plain StringRequest, so no stored Cookie
 * header is added, unlike CaptchaTask; the task's result type is ImageCode.
 */
package com.briviza.mobile.discuz.api;

import com.android.volley.Request;
import com.android.volley.request.StringRequest;
import com.android.volley.task.Task;

import com.briviza.mobile.discuz.model.ImageCode;
import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 获取验证码
 * 
 */
public class CaptchaSimpleTask extends Task<String, ImageCode> {

	@Override
	public Request<String> buildRequest() {
		return new StringRequest(UrlBuilder.secureLoginUrl(), createListener());
	}

}
