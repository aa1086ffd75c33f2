/*
 * Destroys the activity's WebView and clears the field, so webView must be non-null when this
 * runs.
 */
package com.briviza.mobile.discuz;

class WebViewDestroyTask implements Runnable {

  final WebViewActivity activity;

  WebViewDestroyTask(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.webView.destroy();
    activity.webView = null;
  }
}
