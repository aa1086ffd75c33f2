/*
 * Routes taps on child rows of the home fragment's expandable list. Children of the hot group are
 * Topic objects and open DetailActivity with their tid. Children of any other group are SubItem
 * objects and open SectionActivity with their fid and name. Every child tap ends with the fade
 * transition, and group-row taps are ignored.
 */
package com.briviza.mobile.discuz;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briviza.mobile.discuz.model.SubItem;
import com.briviza.mobile.discuz.model.Topic;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.widget.ExpandableItemClickListener;

/**
 * 首页列表项点击事件
 * 
 */
class HomeItemClickListener extends ExpandableItemClickListener {
	
	final HomeFragment fragment;
	
	HomeItemClickListener(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onChildItemClick(AdapterView<?> parent,
			View view, int groupPosition, int childPosition, long id) {
		Object item = fragment.adapter.getChild(groupPosition, childPosition);
		// The casts below depend on this check: a hot-group child must be a Topic and any other
		// child a SubItem, or a ClassCastException is thrown.
		if (fragment.adapter.isHotGroup(groupPosition)) {
			Topic topic = (Topic) item;
			Intent intent = new Intent(fragment.activity,
					DetailActivity.class);
			intent.putExtra("tid",
					topic.getTid());
			fragment.startActivity(intent);
		} else {
			SubItem subItem = (SubItem) item;
			Intent intent = new Intent(fragment.
					activity, SectionActivity.class);
			intent.putExtra("fid",
					subItem.getFid());
			intent.putExtra("section_title",
					subItem.getName());
			fragment.startActivity(intent);
		}
		CommonUtil.fadeTransition(fragment.activity);
	}

	@Override
	public void onGroupItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		
	}
	
}
