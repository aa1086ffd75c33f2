/*
 * Both touch hooks return false, so the pager neither takes gestures from its pages nor handles
 * any itself; touches reach the page contents and the page changes only from code.
 */
package com.briviza.mobile.discuz.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that swipes don't turn; only setCurrentItem changes its page.
 */
public class ExtendViewPager extends ViewPager {

	public ExtendViewPager(Context context) {
		super(context);
	}

	public ExtendViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
