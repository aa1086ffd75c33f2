package com.briviza.mobile.discuz;

import android.view.View;

import com.android.volley.error.VolleyError;
import com.android.volley.task.TaskCallback;

import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.model.Section;
import com.briviza.mobile.discuz.util.CommonUtil;

class SectionListener extends TaskCallback {
	final SectionActivity activity;
	SectionListener(SectionActivity activity) {
		this.activity = activity;
	}

	public Section parseSection(String json) {
		return ResponseParser.parseSection(json);
	}

	@Override
	public Object parse(Object json) {
		return parseSection((String) json);
	}

	/**
	 * On failure the refresh, progress and loading indicators are reset, and a failed next page is
	 * asked for again at the next scroll; the list contents and hasMore stay as they were.
	 */
	@Override
	public void onError(VolleyError error) {
		activity.listView.onRefreshComplete();
		activity.progressView.setVisibility(View.GONE);
		activity.footerView.setVisibility(View.GONE);
		if (activity.page > 1) {
			activity.page--;
		}
	}

	public void handleSection(Section section) {
		// 满50条时认为还有更多数据
		activity.hasMore = section.getSections().size() >= 50;
		activity.footerView.setVisibility(View.GONE);
		// Page 1 (and the first network result after cached data was shown) replaces the rows shown,
		// so no row is shown twice.
		if (activity.loadedFromCache || activity.page == 1) {
			activity.loadedFromCache = false;
			activity.adapter.clear();
		}

		activity.showSection(section);
		// The cache is written only after the section has been shown.
		CommonUtil.saveObject(activity.cacheKey, section);
	}

	@Override
	public void onResult(Object section) {
		handleSection((Section) section);
	}
}
