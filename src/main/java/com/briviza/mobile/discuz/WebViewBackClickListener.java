/*
 * Closes the web view screen when its back control is clicked, then applies the shared fade
 * transition to that activity.
 */
package com.briviza.mobile.discuz;

import android.view.View;

import com.briviza.mobile.discuz.util.CommonUtil;

class WebViewBackClickListener implements View.OnClickListener {

  final WebViewActivity activity;

  WebViewBackClickListener(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
    CommonUtil.fadeTransition(activity);
  }
}
