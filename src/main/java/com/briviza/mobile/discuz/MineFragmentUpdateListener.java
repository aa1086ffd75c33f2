package com.briviza.mobile.discuz;

class MineFragmentUpdateListener implements com.android.volley.impl.j {

  final MineFragment fragment;

  MineFragmentUpdateListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(com.android.volley.c.g error) {
    // 头像加载失败时不做处理
  }

  @Override
  public void a(com.android.volley.impl.i imageContainer, boolean isImmediate) {
    // A null from b() leaves the current avatar unchanged; isImmediate is not consulted.
    if (imageContainer.b() != null) {
      fragment.setAvatar(imageContainer.b());
    }
  }
}
