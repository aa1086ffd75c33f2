/*
 * Shows the URL from the "uri" extra in a WebView with JavaScript and built-in zoom enabled, and
 * shows the "title" extra as the header text. Back navigation walks the WebView history first and
 * leaves the activity only when there is no history left. The WebView's own pause and resume are
 * invoked by reflection alongside the activity's, and its teardown is deferred through
 * WebViewDestroyTask.
 */
package com.briviza.mobile.discuz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.util.ReflectionUtil;

public class WebViewActivity extends BaseActivity {

	private ImageView backButton;
	/**
	 * Zoom-controls timeout in milliseconds from ViewConfiguration. It is read in onCreate, so
	 * scheduleWebViewDestroy relies on onCreate having run.
	 */
	private long zoomTimeout;
	private TextView titleView;
	WebView webView;
	
	// 等缩放控件超时后再执行
    private void scheduleWebViewDestroy() { 
    	webView.postDelayed(new WebViewDestroyTask(this), zoomTimeout); 
    } 
	
	@Override
	protected void exitActivity() {
		// Back first steps through pages visited inside the WebView and falls back to the normal
		// exit when none remain.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.exitActivity();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discuz_webview_layout);

		webView = (WebView) findViewById(R.id.discuz_webview);
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewPageClient(this));
		zoomTimeout = ViewConfiguration.getZoomControlsTimeout();

		titleView = (TextView) findViewById(R.id.discuz_main_title);
		backButton = (ImageView) findViewById(R.id.discuz_main_back);
		backButton.setVisibility(View.VISIBLE);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String uri = intent.getStringExtra("uri");
		// A missing or empty uri leaves the WebView blank, and a missing title keeps the layout's
		// default text.
		if (!TextUtils.isEmpty(uri)) {
			webView.loadUrl(uri);
		}
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		backButton.setOnClickListener(new WebViewBackClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The destroy task is posted only when a WebView was found, and it is delayed by
		// zoomTimeout after the activity's own teardown.
		if (webView != null) {
			scheduleWebViewDestroy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// 通过反射调用WebView的onPause
		ReflectionUtil.invokeMethodWithArgs(webView, "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		ReflectionUtil.invokeMethodWithArgs(webView, "onResume");
	}

}
