/*
 * Shows a splash image for two seconds and then finishes with a fade. A Handler posts this
 * activity as the delayed Runnable. onDestroy removes the pending callback so run cannot fire
 * after the activity is gone, and it drops the image drawable.
 */
package com.briviza.mobile.discuz;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.briviza.mobile.discuz.base.BaseActivity;
import com.briviza.mobile.discuz.util.CommonUtil;

/**
 * 应用启动界面
 * 
 */
public class SplashActivity extends BaseActivity implements Runnable {
	/** 闪屏时间 */
	private static final int SPLASH_TIME = 2 * 1000;
	private ImageView splashView;
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discuz_splash_layout);
		
		splashView = (ImageView) findViewById(R.id.discuz_splash_view);
		handler = new Handler();
		// The delay starts at creation, so the two seconds count from onCreate rather than from
		// when the image becomes visible.
		handler.postDelayed(this, SPLASH_TIME);
	}
	
	@Override
	public void onDestroy() {
		handler.removeCallbacks(this);
		splashView.setImageDrawable(null);
		super.onDestroy();
	}

	@Override
	public void run() {
		finish();
		CommonUtil.fadeTransition(this);
	}

}
