package com.briviza.mobile.discuz;

import android.text.TextUtils;

import com.android.volley.b.b;
import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.model.ImageCode;
import com.briviza.mobile.discuz.util.CommonUtil;

class LoginImageCodeListener extends b {

  final LoginActivity activity;

  LoginImageCodeListener(LoginActivity activity) {
    this.activity = activity;
  }

  public ImageCode fetchImageCode(String json) {
    return ResponseParser.parseImageCode(json);
  }

  @Override
  public Object a(Object json) {
    return fetchImageCode((String) json);
  }

  /**
   * A null result or an empty seccode means no image code is asked for, so the login is submitted
   * at once and formhash keeps its earlier value.
   */
  public void handleImageCode(ImageCode imageCode) {
    if (imageCode == null || TextUtils.isEmpty(imageCode.getSeccode())) {
      activity.submitLogin();
      return;
    } else {
      // The sechash is stored before the code screen opens.
      activity.formhash = imageCode.getSechash();
      String secode = imageCode.getSeccode();
      CommonUtil.openAuthCode(activity, secode);
    }
  }

  @Override
  public void a(com.android.volley.c.g error) {
    activity.progressDialog.dismiss();
  }

  @Override
  public void b(Object imageCode) {
    handleImageCode((ImageCode) imageCode);
  }
}
