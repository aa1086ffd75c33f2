/*
 * Sends the reply once the thread has loaded and the reply box holds text. With an empty box it
 * shows a hint toast instead, and before the thread has loaded it does nothing.
 */
package com.briviza.mobile.discuz;

import android.text.TextUtils;

import com.briviza.mobile.discuz.util.ToastUtil;

/**
 * 提示回复任务
 * 
 */
class ReplyTipRunnable implements Runnable {
	final DetailActivity activity;
	
	ReplyTipRunnable(DetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.loaded) {
			if (!TextUtils.isEmpty(activity.postEdit.getText())) {
				activity.sendReply();
			} else {
				ToastUtil.showToastRes(activity,
						R.string.discuz_detail_reply_tips);
			}
		}
	}
}
