package com.briviza.mobile.discuz;

import android.text.TextUtils;

import com.android.volley.b.b;
import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.model.ImageCode;
import com.briviza.mobile.discuz.util.CommonUtil;

class PublishImageCodeListener extends b {

  final PublishActivity activity;

  PublishImageCodeListener(PublishActivity activity) {
    this.activity = activity;
  }

  public ImageCode fetchImageCode(String json) {
    return ResponseParser.parseImageCode(json);
  }

  @Override
  public Object a(Object json) {
    return fetchImageCode((String) json);
  }

  public void handleImageCode(ImageCode imageCode) {
    // A null result or an empty seccode means no image code is asked for, so the post is submitted
    // at once and authKey keeps its earlier value.
    if (imageCode == null || TextUtils.isEmpty(imageCode.getSeccode())) {
      activity.submitPost();
      return;
    } else {
      // cache sechash
      activity.authKey = imageCode.getSechash();
      String secode = imageCode.getSeccode();
      CommonUtil.openAuthCode(activity, secode);
    }
  }

  @Override
  public void b(Object imageCode) {
    handleImageCode((ImageCode) imageCode);
  }
}
