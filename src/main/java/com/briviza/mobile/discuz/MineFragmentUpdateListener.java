package com.briviza.mobile.discuz;

import com.android.volley.error.VolleyError;
import com.android.volley.impl.ImageContainer;
import com.android.volley.impl.ImageListener;

class MineFragmentUpdateListener implements ImageListener {

  final MineFragment fragment;

  MineFragmentUpdateListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // 头像加载失败时不做处理
  }

  @Override
  public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
    // A null from getBitmap() leaves the current avatar unchanged; isImmediate is not consulted.
    if (imageContainer.getBitmap() != null) {
      fragment.setAvatar(imageContainer.getBitmap());
    }
  }
}
