package com.briviza.mobile.discuz;

import android.app.Activity;

import com.a.a.x;
import com.a.a.z;
import com.android.volley.b.b;
import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.model.Result;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.util.ToastUtil;

class PublishResultListener extends b {

	final PublishActivity activity;

	PublishResultListener(PublishActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only the part selected with "Message" is converted into a Result; the rest of the input is
	 * dropped.
	 */
	public Result fetchResult(String xml) {
		z parser = new z();
		x messageElement = parser.a(xml).l().d("Message");
		com.a.a.j gson = new com.a.a.j();
		Result result = gson.a(messageElement.toString(), Result.class);
		return result;
	}

	@Override
	public Object a(Object xml) {
		return fetchResult((String) xml);
	}

	public void handlePublishResult(Result result) {
		// The toast shows for every result. Only "post_newthread_succeed" sets RESULT_OK and
		// closes the screen, and a null message value throws NullPointerException.
		ToastUtil.showToast(AppContext.getInstance(), result.getMessagestr());
		if (result.getMessageval().equals("post_newthread_succeed")) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			CommonUtil.fadeTransition(activity);
		}
	}

	@Override
	public void b(Object result) {
		handlePublishResult((Result) result);
	}
}
