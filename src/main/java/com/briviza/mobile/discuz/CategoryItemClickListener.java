/*
 * Opens a SectionActivity for the tapped child row of the fragment's expandable category list,
 * passing the sub-item's fid and name as the "fid" and "section_title" extras, then saves that
 * sub-item.
 */
package com.briviza.mobile.discuz;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briviza.mobile.discuz.model.SubItem;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.widget.ExpandableItemClickListener;

/**
 * 社区板块列表项点击事件
 * 
 */
class CategoryItemClickListener extends ExpandableItemClickListener {
	
	final CategoryFragment fragment;
	
	CategoryItemClickListener(CategoryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onChildItemClick(AdapterView<?> parent,
			View view, int groupPosition, int childPosition, long id) {
		// The adapter resolves the row from group and child positions, so both positions must
		// refer to the same data the adapter currently holds.
		SubItem item = fragment.adapter.getSubItem(groupPosition, childPosition);
		final Intent intent = new Intent(fragment.activity,
				SectionActivity.class);
		intent.putExtra("fid",
				item.getFid());
		intent.putExtra(
				"section_title",
				item.getName());
		fragment.startActivity(intent);
		CommonUtil.fadeTransition(fragment.activity);
		item.save();
	}

	/**
	 * Left empty, so tapping a group header starts no navigation from here.
	 */
	@Override
	public void onGroupItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		
	}
	
}
