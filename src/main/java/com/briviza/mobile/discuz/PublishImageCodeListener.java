package com.briviza.mobile.discuz;

import android.text.TextUtils;

import com.android.volley.task.TaskCallback;

import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.model.ImageCode;
import com.briviza.mobile.discuz.util.CommonUtil;

class PublishImageCodeListener extends TaskCallback {

  final PublishActivity activity;

  PublishImageCodeListener(PublishActivity activity) {
    this.activity = activity;
  }

  public ImageCode parseImageCode(String json) {
    return ResponseParser.parseImageCode(json);
  }

  @Override
  public Object parse(Object json) {
    return parseImageCode((String) json);
  }

  public void handleImageCode(ImageCode imageCode) {
    // A null result or an empty seccode means no image code is asked for, so the post is submitted
    // at once and sechash keeps its earlier value.
    if (imageCode == null || TextUtils.isEmpty(imageCode.getSeccode())) {
      activity.submitPost();
      return;
    } else {
      // cache sechash
      activity.sechash = imageCode.getSechash();
      String secode = imageCode.getSeccode();
      CommonUtil.openAuthCode(activity, secode);
    }
  }

  @Override
  public void onResult(Object imageCode) {
    handleImageCode((ImageCode) imageCode);
  }
}
