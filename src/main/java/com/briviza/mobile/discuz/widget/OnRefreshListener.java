/*
 * PullToRefreshListView calls onRefresh when a pull is released far enough.
 */
package com.briviza.mobile.discuz.widget;

/**
 * 下拉刷新回调
 */
public interface OnRefreshListener {

	void onRefresh();
}
