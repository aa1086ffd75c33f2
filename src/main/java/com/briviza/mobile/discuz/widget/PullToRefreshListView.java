package com.briviza.mobile.discuz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.discuz.R;

/**
 * A ListView that, pulled down at its top and let go, shows a refreshing header and calls
 * onRefresh; onRefreshComplete hides the header again.
 */
public class PullToRefreshListView extends ListView {

	private TextView headerText;
	private OnRefreshListener onRefreshListener;
	private final float releaseDistance;
	private final int padding;
	private boolean refreshing;
	private boolean tracking;
	private float startY;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		releaseDistance = 60 * density;
		padding = (int) (12 * density);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setVisibility(View.GONE);
		// The text sits in a frame, so the header row takes no height while the text is hidden.
		FrameLayout header = new FrameLayout(context);
		header.addView(headerText, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		addHeaderView(header, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerText.setVisibility(View.GONE);
	}

	private boolean isAtTop() {
		// The hidden header row has no height, so the list may count its first row as position 1.
		return getFirstVisiblePosition() <= 1
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	private void showHeader(int textId, int top) {
		headerText.setText(textId);
		headerText.setPadding(0, top, 0, padding);
		headerText.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!refreshing) {
			float dy = ev.getY() - startY;
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				tracking = isAtTop();
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A child row may have taken the down event, so a move can start the pull too.
				if (!tracking && isAtTop()) {
					tracking = true;
					startY = ev.getY();
				} else if (tracking && dy > 0) {
					showHeader(dy >= releaseDistance ? R.string.discuz_refresh_release
							: R.string.discuz_refresh_pull, padding + (int) (dy / 3));
				} else if (tracking) {
					headerText.setVisibility(View.GONE);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (tracking && dy >= releaseDistance && ev.getAction() == MotionEvent.ACTION_UP) {
					refreshing = true;
					showHeader(R.string.discuz_refresh_loading, padding);
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else {
					headerText.setVisibility(View.GONE);
				}
				tracking = false;
				break;
			default:
			}
		}
		return super.onTouchEvent(ev);
	}
}
