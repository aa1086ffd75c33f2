/*
 * Lists forum themes as SectionItem rows for the current user. onCreate shows any cached list
 * stored under a key built from the user's member uid, then always requests a fresh list tagged
 * "_theme"; pull-to-refresh repeats that request. Tapping a row opens DetailActivity with the
 * thread tid and the formhash taken from the list shown last. Pending requests are cancelled on
 * destroy.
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

import com.briviza.mobile.discuz.adapter.SectionListAdapter;
import com.briviza.mobile.discuz.api.SectionListTask;
import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.model.Group;
import com.briviza.mobile.discuz.model.SectionItem;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.widget.OnRefreshListener;
import com.briviza.mobile.discuz.widget.PullToRefreshListView;

import java.util.List;

/**
 * 论坛主题 
 * 
 */
public class ThemeActivity extends BaseActivity implements 
		View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener {

	private TextView titleView;
	private ImageView backButton;	
	private TaskSender requestQueue;
	private String formhash;
	private SectionListAdapter adapter;
	private View progressView;
	private PullToRefreshListView listView;
	
	String cacheKey;
	
	/**
	 * The adapter is created and attached on the first display. Later calls replace its items and
	 * notify it, so rows from earlier loads do not accumulate.
	 */
	final void showThemes(List<SectionItem> result) {
		if (adapter == null) {
			adapter = new SectionListAdapter(this);
			adapter.replaceItems(result);
			listView.setAdapter(adapter);
		} else {
			adapter.replaceItems(result);
			adapter.notifyDataSetChanged();
		}
		// The formhash is read from the list itself, which therefore must be a Group; onItemClick
		// passes it on.
		formhash = ((Group) result).getFormhash();
	}
	
	/**
	 * Ends the pull-to-refresh state and hides the progress view. onCreate calls it after a cached
	 * list has been shown.
	 */
	final void hideLoading() {
		listView.onRefreshComplete();
		progressView.setVisibility(View.GONE);
	}
	
	private void loadThemes() {
		requestQueue.send(new SectionListTask("_theme"),
				new ThemeListener(this));
	}

	@Override
	public void onRefresh() {
		loadThemes();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.discuz_main_back:
			finish();
			CommonUtil.fadeTransition(this);
			break;
		default:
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

		final AppContext app = AppContext.getInstance();
		// For example, member uid "42" gives "_theme_42.data", so each user has a separate cache.
		// A current user must exist at this point.
		cacheKey = String.format(
				"_theme_%1$s.data", app.getCurrentUser()
				.getMember_uid());
		@SuppressWarnings("unchecked")
		final List<SectionItem> result = (List<SectionItem>) CommonUtil
				.loadObject(cacheKey);
		// An empty cached list counts as no cache, so the progress view stays up until the network
		// answers.
		if (result != null && result.size() > 0) {
			showThemes(result);
			hideLoading();
		}
		// The sender must be set before loadThemes, which uses it.
		requestQueue = RequestChannels.forum().getSender();
		loadThemes();
	}
	
	@Override
	public void onDestroy() {
		requestQueue.cancelAll("_theme");
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SectionItem item = (SectionItem) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("formhash", formhash);
		intent.putExtra("tid", item.getTid());
		startActivity(intent);
		CommonUtil.fadeTransition(this);
	}
	
}
