package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.ImageCode;
import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 获取验证码
 * 
 */
public class CaptchaSimpleTask extends com.android.volley.b.c<String, ImageCode> {

	@Override
	public com.android.volley.s<String> a() {
		// Plain request with no stored Cookie header, unlike CaptchaTask.
		return new com.android.volley.e.d(UrlBuilder.secureLoginUrl(), b());
	}

}
