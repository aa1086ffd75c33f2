package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.ImageCode;
import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 获取验证码
 * 
 */
public class CaptchaTask extends com.android.volley.b.c<String, ImageCode> {

	@Override
	public com.android.volley.s<String> a() {
		// Sends the stored cookie, unlike CaptchaSimpleTask, which builds a plain request.
		return new CookieRequest(UrlBuilder.securePostUrl(), b());
	}

}
