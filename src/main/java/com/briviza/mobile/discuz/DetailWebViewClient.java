/*
 * Intercepts every link tapped in the thread-detail WebView and returns true, so the WebView never
 * navigates on its own. Links with the discuz scheme drive the activity: reply focuses the reply
 * box and records a thread id, next advances currentPage and reloads, and img opens ImageActivity.
 * Forum links that carry a thread id open a new DetailActivity. Any other link goes to
 * CommonUtil.openUrl.
 */
package com.briviza.mobile.discuz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briviza.mobile.discuz.log.Logger;
import com.briviza.mobile.discuz.util.CommonUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义帖子回复内容WebView
 * 
 */
class DetailWebViewClient extends WebViewClient {
	private Context context;
	final DetailActivity activity;

	public DetailWebViewClient(DetailActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	/**
	 * 忽略加载错误
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
	}

	/**
	 * 处理discuz协议的回复、翻页和看图操作，论坛帖子链接在应用内打开，其他链接交给openUrl处理
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		final Uri uri = Uri.parse(url);
		final String scheme = uri.getScheme();
		if (scheme.equals("discuz")) {
			if (url.contains("reply")) {
				activity.postEdit.requestFocus();
				activity.postEdit.setFocusable(true);
				activity.postEdit.setFocusableInTouchMode(true);
				final int index = url.lastIndexOf('/');
				activity.replyThreadId = url.substring(index + 1);
			} else if (url.contains("next")) {
				activity.currentPage++;
				activity.loadDetails();
			} else if (url.contains("img")) {
				String imageURL = url.substring(url.indexOf("img") + 4);
				Logger.verbose("imageURL", imageURL);
				Intent intent = new Intent(context, ImageActivity.class);
				intent.putExtra("imageURL", imageURL);
				activity.startActivity(intent);
				CommonUtil.fadeTransition((Activity) context);
			}
		} else {
			if (url.contains("http://bbs.forum.example")) {
				String tid = "";
				// The thread id comes from the tid query parameter when a query exists. Otherwise
				// it comes from a path like thread-123-1-1.html, which gives "123".
				if (uri.getQuery() != null) {
					tid = uri.getQueryParameter("tid");
				} else {
					Pattern pattern = Pattern
							.compile("thread-(\\d+)-\\d*-\\d*.html");
					Matcher matcher = pattern.matcher(url);
					if (matcher.find()) {
						tid = matcher.group(1);
					}
				}
				// Forum links without a recognisable thread id fall through to openUrl, like
				// external links.
				if (!TextUtils.isEmpty(tid)) {
					Intent intent = new Intent(context, DetailActivity.class);
					intent.putExtra("tid", tid);
					intent.putExtra("formhash", activity.formHash);
					activity.startActivity(intent);
					CommonUtil.fadeTransition((Activity) context);
					return true;
				}
			}
			CommonUtil.openUrl(context, url);
		}
		return true;
	}
}
