/*
 * Handles the response of a forum category-list request for CategoryFragment. parse casts the raw
 * response to a String and turns it into a list of Category. onResult hands that list to the
 * fragment for display and then writes it to the "category.data" cache. onError only ends the
 * fragment's pull-to-refresh state and hides its progress view.
 */
package com.briviza.mobile.discuz;

import android.view.View;

import com.android.volley.error.VolleyError;
import com.android.volley.task.TaskCallback;

import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.model.Category;
import com.briviza.mobile.discuz.util.CommonUtil;

import java.util.List;

/**
 * 论坛主题板块列表加载回调
 * 
 */
class CategoryCallback extends TaskCallback {
	
	final CategoryFragment fragment;

	CategoryCallback(CategoryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public Object parse(Object response) {
		return parseCategories((String) response);
	}
	
	/**
	 * 解析论坛主题板块列表数据
	 * @param result 服务器返回的json格式数据
	 * @return 解析结果进行返回
	 */
	public List<Category> parseCategories(String result) {
		return ResponseParser.parseCategories(result);
	}

	@Override
	public void onError(VolleyError error) {
		// Both steps are needed so the refresh indicator and spinner stop even when no data
		// arrives; whatever list is already shown stays as it is.
		fragment.listView.onRefreshComplete();
		fragment.progressView.setVisibility(View.GONE);
	}

	/**
	 * 显示论坛主题板块列表
	 * @param categories 论坛主题板块列表
	 */
	public void saveCategories(List<Category> categories) {
		fragment.showCategories(categories);
		CommonUtil.saveObject("category.data", categories);
	}
	
	@Override
	public void onResult(Object result) {
		saveCategories((List<Category>) result);
	}

}
