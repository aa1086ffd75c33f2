/*
 * Handles the hot-topics request for HomeFragment. The String response is parsed into Topic items,
 * which the fragment shows and which are then cached under "hottopic.data". On error the
 * pull-to-refresh is completed and the progress view hidden, leaving the list already displayed.
 */
package com.briviza.mobile.discuz;

import android.view.View;

import com.android.volley.error.VolleyError;
import com.android.volley.task.TaskCallback;

import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.model.Topic;
import com.briviza.mobile.discuz.util.CommonUtil;

import java.util.List;

/**
 * 热帖列表加载回调
 * 
 */
class HomeTopicsCallback extends TaskCallback {
	
	final HomeFragment fragment;

	HomeTopicsCallback(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public Object parse(Object response) {
		return parseTopics((String) response);
	}
	
	/**
	 * 解析热帖列表
	 * @param result 服务器返回的json格式数据
	 * @return 解析结果进行返回
	 */
	public List<Topic> parseTopics(String result) {
		
		return ResponseParser.parseTopics(result);
	}

	@Override
	public void onError(VolleyError error) {
		fragment.listView.onRefreshComplete();
		fragment.progressView.setVisibility(View.GONE);
	}

	/**
	 * 显示热帖列表
	 * @param topics 热帖列表
	 */
	public void showTopics(List<Topic> topics) {
		fragment.showTopics(topics);
		// Caching happens after display, so the next launch can show these topics before the
		// network answers.
		CommonUtil.saveObject("hottopic.data", topics);
	}
	
	@Override
	public void onResult(Object result) {
		showTopics((List<Topic>) result);
	}

}
