/*
 * Shows the thread list of one forum section, identified by the "fid" extra. onCreate first shows
 * any copy cached under "section_<fid>.data", then requests the current page. Pull-to-refresh and
 * an OK return from publishing or login reset to page 1, and scrolling to the end while hasMore is
 * set loads the next page. Each shown section also supplies the formhash and thread types that are
 * forwarded to PublishActivity and DetailActivity.
 */
package com.briviza.mobile.discuz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.task.RequestChannels;
import com.android.volley.task.TaskSender;

import com.briviza.mobile.discuz.adapter.SectionListAdapter;
import com.briviza.mobile.discuz.api.ThreadListTask;
import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.model.Section;
import com.briviza.mobile.discuz.model.SectionItem;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.widget.OnRefreshListener;
import com.briviza.mobile.discuz.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区板块
 * 
 */
public class SectionActivity extends BaseActivity implements
		 View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, 
		 OnRefreshListener {

	private TextView titleView;
	private String fid;	
	private TaskSender requestQueue;	
	/**
	 * Set by onScroll when the end of the list is visible and consumed by onScrollStateChanged
	 * once scrolling stops, so one fling triggers at most one page load.
	 */
	private boolean loadingMore;	
	
	com.briviza.mobile.discuz.adapter.SectionListAdapter adapter;
	private String formhash;
	View progressView;
	PullToRefreshListView listView;
	private ImageView menuView;
	View footerView;
	/**
	 * 1-based page number sent with each ThreadListTask.
	 */
	int page = 1;
	String cacheKey;
	private ArrayList<Section.SectionType> types;
	
	/** 是否有更多 */
	boolean hasMore;
	boolean loadedFromCache;
	
	/**
	 * 显示帖子板块信息
	 * @param section 帖子板块信息
	 */
	final void showSection(Section section) {
		// A null section is ignored, which leaves the progress view and the refresh state
		// unchanged.
		if (section != null) {
			final List<SectionItem> sections = section.getSections();
			if (sections != null && sections.size() > 0) {
				// Items are appended rather than replaced, so successive pages accumulate in the
				// adapter.
				adapter.addAll(sections);
				adapter.notifyDataSetChanged();
			}
			setFormhashAndTypes(section.getFormhash(), section.getTypes());			
			progressView.setVisibility(View.GONE);
			listView.onRefreshComplete();
		}
	}
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.discuz_main_title);
		ImageView back = (ImageView) findViewById(R.id.discuz_main_back);
		menuView = (ImageView) findViewById(R.id.discuz_main_menu);
		menuView.setImageResource(R.drawable.discuz_titlebar_publish);
		
		back.setOnClickListener(this);
		menuView.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		
		progressView = findViewById(R.id.discuz_progress_view);
		listView = (PullToRefreshListView) findViewById(R.id.discuz_listview);
		
		View view = View.inflate(this, R.layout.discuz_footer_loading_view, null);
		footerView = view.findViewById(R.id.discuz_footer_view);
		listView.addFooterView(view, null, false);
		
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		listView.setOnRefreshListener(this);		
	}
	
	/**
	 * 加载帖子板块列表
	 */
	private void loadSections() {
		requestQueue.send(new ThreadListTask("_section", page, fid), 
				new SectionListener(this));
	}
	
	
	/**
	 * 设置formHash等信息
	 * @param formHash
	 * @param types
	 */
	public void setFormhashAndTypes(String formHash, List<Section.SectionType> types) {
		// Refills the existing types list in place. It must already exist, which is why onCreate
		// allocates it before showing the cached section.
		this.types.clear();
		this.types.addAll(types);
		formhash = formHash;
		// The publish button becomes visible only once a section with formhash and types has been
		// shown.
		menuView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onRefresh() {
		page = 1;
		loadSections();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1000 is the request code that onClick uses for both PublishActivity and LoginActivity,
		// so an OK result from either one reloads page 1.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			page = 1;
			loadSections();
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.discuz_main_back:
			finish();
			CommonUtil.fadeTransition(this);
			break;
		case R.id.discuz_main_menu:
			final AppContext app = AppContext.getInstance();
			// Logged-in users go to PublishActivity with formhash, types and fid; other users are
			// sent to LoginActivity first.
			if (app.isLoggedIn()) {
				intent = new Intent(this, PublishActivity.class);
				intent.putExtra("formhash", formhash);
				intent.putExtra("types", types);
				intent.putExtra("fid", fid);
			} else {
				intent = new Intent(this, LoginActivity.class);
			}
			startActivityForResult(intent, 1000);
			CommonUtil.fadeTransition(this);
			break;
		default:
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discuz_section_layout);
		initViews();
		// The launching intent must carry extras containing "fid" and "section_title".
		Bundle bundle = getIntent().getExtras();
		fid = bundle.getString("fid");
		titleView.setText(bundle.getString("section_title"));
		
		types = new ArrayList<Section.SectionType>();
		adapter = new SectionListAdapter(this);
		listView.setAdapter(adapter);
		// For example, fid "2" gives the key "section_2.data".
		cacheKey = String.format("section_%1$s.data", fid);
		final Section section = (Section) CommonUtil.loadObject(cacheKey);
		if (section != null) {
			loadedFromCache = true;
			showSection(section);
		} 
		// The sender is obtained after the cached section is shown but before the first
		// loadSections call, which needs it.
		requestQueue = RequestChannels.forum().getSender();
		loadSections();
	}
	
	@Override
	public void onDestroy() {
		// Every ThreadListTask here is tagged "_section", so this cancels all pending list
		// requests from this screen.
		requestQueue.cancelAll("_section");
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SectionItem item = (SectionItem) parent.getItemAtPosition(position);
		if (item != null) {
			Intent intent = new Intent(this, DetailActivity.class);
			intent.putExtra("formhash", formhash);
			intent.putExtra("tid", item.getTid());
			startActivity(intent);
			CommonUtil.fadeTransition(this); 
		}		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, with firstVisibleItem 10 and 5 visible items, the end is reached when
		// totalItemCount is 15. That count includes the footer row, so the footer shows just as it
		// scrolls into view.
		if (firstVisibleItem + visibleItemCount == totalItemCount && hasMore) {
			loadingMore = true;
			footerView.setVisibility(View.VISIBLE);
		} 
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Waiting for the idle state keeps a single scroll gesture from sending repeated requests.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && loadingMore) {
			page++;
			loadingMore = false;
			loadSections();
		} 
	}

}
