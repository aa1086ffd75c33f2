/*
 * Turns a flat click position into group and child indexes. The list's adapter is unwrapped from a
 * HeaderViewListAdapter if needed, the position is shifted past the header views, and the
 * ExpandableDataAdapter computes the indexes. The parent must be a ListView whose adapter is, or
 * wraps, an ExpandableDataAdapter, or the casts throw.
 */
package com.briviza.mobile.discuz.widget;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

/**
 * Turns a click on a list over an ExpandableDataAdapter into a group or a child click.
 */
public abstract class ExpandableItemClickListener implements AdapterView.OnItemClickListener {

	public abstract void onGroupItemClick(AdapterView<?> parent, View view, int groupPosition, long id);

	public abstract void onChildItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListView listView = (ListView) parent;
		Adapter adapter = listView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		ExpandableDataAdapter data = (ExpandableDataAdapter) adapter;
		// The click position counts header rows, so with one header, position 1 is flat row 0.
		position -= listView.getHeaderViewsCount();
		// Header rows and footer rows fall outside the adapter's rows and are ignored.
		if (position < 0 || position >= data.getCount()) {
			return;
		}
		int group = data.getGroupPosition(position);
		int child = data.getChildPosition(position);
		if (child < 0) {
			onGroupItemClick(parent, view, group, id);
		} else {
			onChildItemClick(parent, view, group, child, id);
		}
	}
}
