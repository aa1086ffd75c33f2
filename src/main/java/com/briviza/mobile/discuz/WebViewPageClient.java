/*
 * Keeps link navigation inside the activity's WebView and stops loading on page or certificate
 * errors.
 */
package com.briviza.mobile.discuz;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewPageClient extends WebViewClient {

  final WebViewActivity activity;
  protected WebViewPageClient(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    view.stopLoading();
    // After a load error the view is stopped and blanked to white.
    view.clearView();
  }

  @TargetApi(Build.VERSION_CODES.FROYO)
  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // 证书无效时不继续加载
    handler.cancel();
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Each link loads in this same view; returning true tells the WebView the URL was handled, so
    // no other app is asked to open it.
    view.loadUrl(url);
    return true;
  }
}
