/*
 * Loads a thread list: the response string is parsed into SectionItems, shown on the theme screen
 * and cached under the activity's cacheKey; loading is hidden on both success and error.
 */
package com.briviza.mobile.discuz;

import com.android.volley.error.VolleyError;
import com.android.volley.task.TaskCallback;

import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.model.SectionItem;
import com.briviza.mobile.discuz.util.CommonUtil;

import java.util.List;

class ThemeListener extends TaskCallback {

	final ThemeActivity activity;
	
	ThemeListener(ThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object parse(Object json) {
		return parseSectionItems((String) json);
	}

	public List<SectionItem> parseSectionItems(String json) {
		return ResponseParser.parseSectionItems(json);
	}

	@Override
	public void onError(VolleyError error) {
		activity.hideLoading();
	}

	public void handleSectionItems(List<SectionItem> items) {
		activity.hideLoading();
		// A null or empty list leaves the shown rows and the cache as they were, so an earlier
		// cached list is not overwritten.
		if (items != null && items.size() > 0) {
			activity.showThemes(items);
			CommonUtil.saveObject(activity.cacheKey, items);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object items) {
		handleSectionItems((List) items);
	}
}
