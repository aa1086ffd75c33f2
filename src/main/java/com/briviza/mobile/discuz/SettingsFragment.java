/*
 * Builds the "more" screen. Each of seven rows in discuz_more_layout opens a fixed forum thread in
 * WebViewActivity, with the tapped view's tag as the page title. onViewCreated registers this
 * fragment as the click listener for the rows and sets the header text. onClick maps the view id
 * to its thread address and starts the activity with a fade.
 */
package com.briviza.mobile.discuz;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.mobile.discuz.base.BaseFragment;
import com.briviza.mobile.discuz.util.CommonUtil;

/**
 * 更多选项
 * 
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// An id not handled in the switch leaves url empty. WebViewActivity skips loading an empty
		// uri, so such a tap opens a blank page with the tag as its title.
		String url = "";
		switch (v.getId()) {
		case R.id.discuz_setting_view1:
			url = "http://bbs.forum.example/thread-1765377-1-1.html";
			break;
		case R.id.discuz_setting_view2:
			url = "http://bbs.forum.example/thread-1765378-1-1.html";
			break;
		case R.id.discuz_setting_view3:
			url = "http://bbs.forum.example/thread-1765382-1-1.html";
			break;
		case R.id.discuz_setting_view4:
			url = "http://bbs.forum.example/thread-58664-1-1.html";
			break;
		case R.id.discuz_setting_view5:
			url = "http://bbs.forum.example/thread-1178846-1-1.html";
			break;
		case R.id.discuz_setting_view6:
			url = "http://bbs.forum.example/thread-1765383-1-1.html";
			break;
		case R.id.discuz_setting_view7:
			url = "http://bbs.forum.example/thread-190468-1-1.html";
			break;
		default:			
		}

		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("uri", url);
		// Every clickable row must carry a tag in the layout; a missing tag throws
		// NullPointerException here.
		intent.putExtra("title", v.getTag().toString());
		startActivity(intent);
		CommonUtil.fadeTransition(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.discuz_more_layout,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// These seven ids match the cases in onClick. Adding a row means registering it here and
		// adding a case there.
		view.findViewById(R.id.discuz_setting_view1).setOnClickListener(this);
		view.findViewById(R.id.discuz_setting_view2).setOnClickListener(this);
		view.findViewById(R.id.discuz_setting_view3).setOnClickListener(this);
		view.findViewById(R.id.discuz_setting_view4).setOnClickListener(this);
		view.findViewById(R.id.discuz_setting_view5).setOnClickListener(this);
		view.findViewById(R.id.discuz_setting_view6).setOnClickListener(this);
		view.findViewById(R.id.discuz_setting_view7).setOnClickListener(this);
		// The header title view is looked up in the inflated layout, which must contain
		// discuz_main_title.
		TextView textView = (TextView) view.findViewById(R.id.discuz_main_title);
		textView.setText(R.string.discuz_main_bottom_more);
	}

}
