/*
 * Feeds a list with a forum's thread types: createView inflates the platform's one-line row
 * layout, createHolder takes that row's text1 TextView as the holder, and bindView writes the name
 * of the SectionType at the position into it.
 */
package com.briviza.mobile.discuz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.mobile.discuz.model.Section;

/**
 * Lists a forum's thread types, one row with the type's name each.
 */
public class GroupAdapter extends BaseDataAdapter<Section.SectionType, TextView> {

	public GroupAdapter(Context context) {
		super(context);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		// Passing the parent with false gives the row the parent's layout params without attaching
		// it.
		return inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
	}

	@Override
	public TextView createHolder(View view) {
		return (TextView) view.findViewById(android.R.id.text1);
	}

	@Override
	public void bindView(TextView holder, int position) {
		holder.setText(getItem(position).getTypeName());
	}

}
