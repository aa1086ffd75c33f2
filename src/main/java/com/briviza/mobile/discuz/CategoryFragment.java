/*
 * Shows forum categories in a pinned-header list. On view creation it fills the list from a
 * locally saved "category.data" object, and it asks the forum channel for fresh categories
 * whenever the fragment becomes visible or the user pulls to refresh. Results come back through a
 * CategoryCallback that is handed this fragment.
 */
package com.briviza.mobile.discuz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.task.RequestChannels;

import com.briviza.mobile.discuz.adapter.CategoryExpandableAdapter;
import com.briviza.mobile.discuz.api.CategoryListTask;
import com.briviza.mobile.discuz.base.BaseFragment;
import com.briviza.mobile.discuz.model.Category;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.widget.OnRefreshListener;
import com.briviza.mobile.discuz.widget.PinnedHeaderListView;

import java.util.List;

public class CategoryFragment extends BaseFragment implements OnRefreshListener {

	View progressView;
	PinnedHeaderListView listView;
	CategoryExpandableAdapter adapter;

	void showCategories(List<Category> categories) {
		// A null or empty list returns early, so earlier adapter content stays, the progress view
		// remains shown and the refresh is not marked complete.
		if (null == categories || categories.size() <= 0) {
			return;
		}
		adapter.setCategories(categories);
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		progressView.setVisibility(View.GONE);
	}

	private void loadCategories() {
		RequestChannels.forum().getSender().send(new CategoryListTask(), new CategoryCallback(this));
	}

	@Override
	public void onRefresh() {
		loadCategories();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.discuz_listview_layout, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		progressView = view.findViewById(R.id.discuz_progress_view);
		listView = (PinnedHeaderListView) view
				.findViewById(R.id.discuz_listview);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new CategoryItemClickListener(this));
		// The adapter survives view recreation, so categories already loaded into it show again
		// when the view is rebuilt.
		if (null == adapter) {
			adapter = new CategoryExpandableAdapter(activity);
		}
		listView.setAdapter(adapter);

		// Unchecked cast: whatever is stored under this name is assumed to be a List of Category;
		// a missing entry gives null, which showCategories ignores.
		List<Category> categories = (List<Category>) CommonUtil
				.loadObject("category.data");
		showCategories(categories);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the fragment becomes visible, a new request is sent; loadCategories uses only
		// the channel sender, not the views.
		if (isVisibleToUser) {
			loadCategories();
		}
	}

}
