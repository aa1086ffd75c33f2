/*
 * Turns one page of thread details into HTML and puts it into the DetailActivity WebView. parse
 * runs first: it records the subject, derives the page count at 40 posts per page, and asks the
 * activity to build the posts' HTML. onResult then loads a full page template for page 1, or
 * appends to the page already loaded for later pages.
 */
package com.briviza.mobile.discuz;

import android.content.Context;
import android.view.View;

import com.android.volley.task.TaskCallback;

import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.log.Logger;
import com.briviza.mobile.discuz.model.Details;
import com.briviza.mobile.discuz.util.CommonUtil;

/**
 * 帖子详情加载回调
 * 
 */
class DetailLoadCallback extends TaskCallback<String, String> {
	private Context context;
	private String subject;
	final DetailActivity activity;

	public DetailLoadCallback(DetailActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public String parse(String response) {
		Details details = ResponseParser.parseDetails(response);
		subject = details.getSubject();
		// The page count is the ceiling of maxposition / 40. For example, 80 gives 2 pages and 81
		// gives 3.
		int maxPosition = Integer.valueOf(details.getMaxposition());
		activity.pageCount = maxPosition % 40 == 0 ? maxPosition / 40
				: maxPosition / 40 + 1;
		Logger.verbose("currentpage", "总数目：" + maxPosition + "，总页数："
				+ activity.pageCount + "，当前第" + activity.currentPage + "页");
		return activity.buildContent(details);
	}

	@Override
	public void onResult(String html) {
		activity.loaded = true;
		// Page 1 builds the whole document from DetailMain.html by filling the subject, posts,
		// next-button and base-address placeholders. The next-button fragment stays empty when
		// there is only one page.
		if (activity.currentPage == 1) {
			String nextHtml = activity.currentPage >= activity.pageCount ? ""
					: CommonUtil.readAssetText(context,
							"DetailNext.html");
			String source = CommonUtil.readAssetText(context,
					"DetailMain.html");
			String htmlString = source.replace("{$subject}", subject)
					.replace("{$listHtml}", html).replace("{$nextHtml}", nextHtml)
					.replace("{$baseUrl}", "http://bbs.forum.example");
			if (activity.webView != null) {
				activity.webView.loadDataWithBaseURL("http://bbs.forum.example", htmlString,
						"text/html", "utf-8", null);
				activity.progressView.setVisibility(View.GONE);
			}
		} else {
			// Later pages are wrapped in a one-element JSON array through Gson, so the HTML
			// reaches append as a properly quoted JavaScript string. The next button is hidden
			// once the last page has been appended.
			String[] ajax = { html };
			com.google.gson.Gson gson = new com.google.gson.Gson();
			String arrayStr = gson.toJson(ajax);
			activity.webView.loadUrl("javascript:append(" + arrayStr + ");");
			if (activity.currentPage >= activity.pageCount) {
				activity.webView.loadUrl("javascript:hideNextButton();");
			}
		}
	}

}
