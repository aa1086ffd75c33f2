/*
 * Flattens groups into list rows: each group takes its own row followed by its children's rows.
 * Subclasses give only counts, children and views. Every position lookup walks the groups from the
 * start, so with child counts 2, 0, 3 the rows are group 0 at 0, its children at 1–2, group 1 at
 * 3, group 2 at 4, and its children at 5–7.
 */
package com.briviza.mobile.discuz.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays each group row out followed by its child rows, as one flat list.
 */
public abstract class ExpandableDataAdapter extends BaseAdapter {

	/**
	 * ListView needs view types from 0 to getViewTypeCount minus one, so these must stay 0 and 1.
	 */
	private static final int TYPE_GROUP = 0;
	private static final int TYPE_CHILD = 1;

	public abstract int getGroupCount();

	public abstract int getChildrenCount(int groupPosition);

	public abstract Object getChild(int groupPosition, int childPosition);

	public abstract long getChildId(int groupPosition, int childPosition);

	public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

	public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

	/** The group that holds the row at position. */
	public int getGroupPosition(int position) {
		int groups = getGroupCount();
		for (int group = 0; group < groups; group++) {
			// With counts 2, 0, 3 and position 4, this leaves 1 after group 0, 0 after group 1,
			// and -4 at group 2, which is the answer; positions past the last row give -1.
			position -= 1 + getChildrenCount(group);
			if (position < 0) {
				return group;
			}
		}
		return -1;
	}

	/** The row's index in its group, or -1 for a group row. */
	public int getChildPosition(int position) {
		int group = getGroupPosition(position);
		// A group's own row gives -1 here; with counts 2, 0, 3, position 6 lies in group 2, whose
		// row is 4, so the child is 6 - 4 - 1 = 1.
		return group < 0 ? -1 : position - getPositionForGroup(group) - 1;
	}

	/** The position of a group's own row. */
	public int getPositionForGroup(int groupPosition) {
		int position = 0;
		for (int group = 0; group < groupPosition; group++) {
			position += 1 + getChildrenCount(group);
		}
		return position;
	}

	@Override
	public int getCount() {
		// The row just after the last group is the total: with counts 2, 0, 3 that is 3 + 1 + 4 =
		// 8.
		return getPositionForGroup(getGroupCount());
	}

	@Override
	public Object getItem(int position) {
		int child = getChildPosition(position);
		// Group rows have no item and give null.
		return child < 0 ? null : getChild(getGroupPosition(position), child);
	}

	@Override
	public long getItemId(int position) {
		int group = getGroupPosition(position);
		int child = getChildPosition(position);
		// Group rows use the group index as their id.
		return child < 0 ? group : getChildId(group, child);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Keying recycling on the row kind means getGroupView is only handed convertViews that
		// came from group rows.
		return getChildPosition(position) < 0 ? TYPE_GROUP : TYPE_CHILD;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int group = getGroupPosition(position);
		int child = getChildPosition(position);
		return child < 0 ? getGroupView(group, convertView, parent)
				: getChildView(group, child, convertView, parent);
	}
}
