/*
 * Keeps the adapter only when it is an ExpandableDataAdapter and, after each normal draw, paints
 * the group view of the top visible row over the list. pinnedView is reused as convertView from
 * frame to frame, and it is only drawn, never added as a child, so it takes no touches.
 */
package com.briviza.mobile.discuz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Over an ExpandableDataAdapter, draws the header of the group at the top of the list pinned
 * there while that group's rows scroll under it; the next group's header pushes it up.
 */
public class PinnedHeaderListView extends PullToRefreshListView {

	private ExpandableDataAdapter adapter;
	private View pinnedView;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = adapter instanceof ExpandableDataAdapter ? (ExpandableDataAdapter) adapter : null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int first = getFirstVisiblePosition();
		// The first visible position counts the list's header rows, including the pull-to-refresh
		// header, so they are subtracted to reach the adapter's flat row.
		int position = first - getHeaderViewsCount();
		if (adapter == null || getChildCount() == 0 || position < 0 || position >= adapter.getCount()) {
			return;
		}
		int group = adapter.getGroupPosition(position);
		pinnedView = adapter.getGroupView(group, pinnedView, this);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = pinnedView.getMeasuredHeight();
		pinnedView.layout(0, 0, width, height);

		int top = getPaddingTop();
		// With no headers, the first visible row at flat 3 and the next group at flat 6, next is
		// child 3; if that child's top is 40 and height is 50, top becomes -10, which pushes the
		// pinned header up.
		int next = adapter.getPositionForGroup(group + 1) + getHeaderViewsCount() - first;
		if (next < getChildCount()) {
			top = Math.min(top, getChildAt(next).getTop() - height);
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), top);
		pinnedView.draw(canvas);
		canvas.restore();
	}
}
