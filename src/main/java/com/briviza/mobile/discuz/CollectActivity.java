/*
 * Lists the current user's saved collection items. onCreate shows any copy cached under a per-user
 * key at once, then asks the forum channel for a fresh list tagged "_collect", and pull to refresh
 * repeats the request. Tapping an item opens DetailActivity with that item's id and the formhash
 * from the last list shown. Requests still tagged "_collect" are cancelled when the activity is
 * destroyed.
 */
package com.briviza.mobile.discuz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.task.RequestChannels;
import com.android.volley.task.TaskSender;

import com.briviza.mobile.discuz.adapter.CollectAdapter;
import com.briviza.mobile.discuz.api.CollectListTask;
import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.model.CollectModel;
import com.briviza.mobile.discuz.model.Group;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.widget.OnRefreshListener;
import com.briviza.mobile.discuz.widget.PullToRefreshListView;

import java.util.List;

public class CollectActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener {

	private TextView titleView;
	private ImageView backButton;
	private TaskSender requestQueue;
	private CollectAdapter adapter;
	private PullToRefreshListView listView;
	private String formhash;
	private View progressView;
	String cacheKey;

	final void showCollections(List<CollectModel> collects) {
		// The first call creates the adapter and attaches it to the list; later calls swap the
		// items in and notify the list.
		if (adapter == null) {
			adapter = new CollectAdapter(this);
			adapter.replaceItems(collects);
			listView.setAdapter(adapter);
		} else {
			adapter.replaceItems(collects);
			adapter.notifyDataSetChanged();
		}
		// The list must also be a Group, since the formhash is read by casting it; it is what the
		// next opened thread receives.
		formhash = ((Group) collects).getFormhash();
	}

	/**
	 * Ends the pull-to-refresh state and hides the loading view.
	 */
	final void hideProgress() {
		listView.onRefreshComplete();
		progressView.setVisibility(View.GONE);
	}

	private void loadCollections() {
		requestQueue.send(new CollectListTask("_collect"), new CollectCallback(this));
	}

	@Override
	public void onRefresh() {
		loadCollections();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.discuz_main_back:
			finish();
			CommonUtil.fadeTransition(this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discuz_section_layout);

		progressView = findViewById(R.id.discuz_progress_view);
		titleView = (TextView) findViewById(R.id.discuz_main_title);
		backButton = (ImageView) findViewById(R.id.discuz_main_back);
		listView = (PullToRefreshListView) findViewById(R.id.discuz_listview);

		titleView.setText(getTitle());
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		// Keeps the cache per user, for example member uid 42 gives "_collect_42.data".
		cacheKey = String.format("_collect_%1$s.data", AppContext
				.getInstance().getCurrentUser().getMember_uid());
		List<CollectModel> collects = (List<CollectModel>) CommonUtil.loadObject(cacheKey);
		// Progress is hidden here only when cached items exist; otherwise it stays until
		// hideProgress is called.
		if (null != collects && collects.size() > 0) {
			showCollections(collects);
			hideProgress();
		}

		// The sender must be set before loadCollections, which sends through it.
		requestQueue = RequestChannels.forum().getSender();
		loadCollections();
	}

	@Override
	public void onDestroy() {
		// Uses the same string given to CollectListTask, so pending list requests do not outlive
		// the screen.
		requestQueue.cancelAll("_collect");
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CollectModel item = (CollectModel) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, DetailActivity.class);
		// Before any list has been shown, formhash is still null and is passed as such.
		intent.putExtra("formhash", formhash);
		intent.putExtra("tid", item.getId());
		startActivity(intent);
		CommonUtil.fadeTransition(this);
	}
}
