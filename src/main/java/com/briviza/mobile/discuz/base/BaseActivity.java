package com.briviza.mobile.discuz.base;

import android.support.v4.app.FragmentActivity;

import com.briviza.mobile.discuz.util.CommonUtil;

/**
 * Every screen's base: the back key closes the screen through exitActivity, with a fade.
 */
public class BaseActivity extends FragmentActivity {

	protected void exitActivity() {
		finish();
		CommonUtil.fadeTransition(this);
	}

	@Override
	public void onBackPressed() {
		exitActivity();
	}

}
