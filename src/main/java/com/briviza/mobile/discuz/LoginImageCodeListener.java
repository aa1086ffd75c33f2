package com.briviza.mobile.discuz;

import android.text.TextUtils;

import com.android.volley.error.VolleyError;
import com.android.volley.task.TaskCallback;

import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.model.ImageCode;
import com.briviza.mobile.discuz.util.CommonUtil;

class LoginImageCodeListener extends TaskCallback {

  final LoginActivity activity;

  LoginImageCodeListener(LoginActivity activity) {
    this.activity = activity;
  }

  public ImageCode parseImageCode(String json) {
    return ResponseParser.parseImageCode(json);
  }

  @Override
  public Object parse(Object json) {
    return parseImageCode((String) json);
  }

  /**
   * A null result or an empty seccode means no image code is asked for, so the login is submitted
   * at once and sechash keeps its earlier value.
   */
  public void handleImageCode(ImageCode imageCode) {
    if (imageCode == null || TextUtils.isEmpty(imageCode.getSeccode())) {
      activity.submitLogin();
      return;
    } else {
      // The sechash is stored before the code screen opens.
      activity.sechash = imageCode.getSechash();
      String secode = imageCode.getSeccode();
      CommonUtil.openAuthCode(activity, secode);
    }
  }

  @Override
  public void onError(VolleyError error) {
    activity.progressDialog.dismiss();
  }

  @Override
  public void onResult(Object imageCode) {
    handleImageCode((ImageCode) imageCode);
  }
}
