/*
 * Loads the favourites list for CollectActivity. parse turns the String response into CollectModel
 * items. onResult hides the progress indicator and, when the list is non-empty, shows it and
 * caches it under the activity's cacheKey. An error only hides the progress indicator.
 */
package com.briviza.mobile.discuz;

import com.android.volley.error.VolleyError;
import com.android.volley.task.TaskCallback;

import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.model.CollectModel;
import com.briviza.mobile.discuz.util.CommonUtil;

import java.util.List;

/**
 * 收藏列表加载回调
 * 
 */
class CollectCallback extends TaskCallback {
	
	final CollectActivity activity;

	CollectCallback(CollectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Object parse(Object response) {
		return parseCollects((String) response);
	}
	
	/**
	 * 解析收藏列表
	 * 
	 * @param result
	 *            服务器返回的json
	 */
	public List<CollectModel> parseCollects(String result) {
		return ResponseParser.parseCollectList(result);
	}

	@Override
	public void onError(VolleyError error) {
		activity.hideProgress();
	}
	
	/**
	 * 显示收藏列表
	 * 
	 * @param result
	 *            解析后的结果
	 */
	public void showCollects(List<CollectModel> result) {
		activity.hideProgress();
		// A null or empty result neither replaces the shown list nor overwrites the cached copy,
		// so earlier cached favourites survive an empty answer.
		if (result != null && result.size() > 0) {
			activity.showCollections(result);
			CommonUtil.saveObject(activity.cacheKey, result);
		}
	}
	
	@Override
	public void onResult(Object result) {
		showCollects((List<CollectModel>) result);
	}

}
