/*
 * Handles the reply to a new-thread post: parse pulls the "Message" object into a Result, and
 * onResult shows its text and, on success, closes the publish screen with RESULT_OK.
 */
package com.briviza.mobile.discuz;

import android.app.Activity;

import com.android.volley.task.TaskCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.model.Result;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.util.ToastUtil;

class PublishResultListener extends TaskCallback {

	final PublishActivity activity;

	PublishResultListener(PublishActivity activity) {
		this.activity = activity;
	}

	public Result parseResult(String json) {
		JsonParser parser = new JsonParser();
		// For input like {"Message":{...}} only the inner object is mapped; if "Message" is
		// absent, getAsJsonObject returns null and the toString call below throws.
		JsonObject messageElement = parser.parse(json).getAsJsonObject().getAsJsonObject("Message");
		Gson gson = new Gson();
		Result result = gson.fromJson(messageElement.toString(), Result.class);
		return result;
	}

	@Override
	public Object parse(Object json) {
		return parseResult((String) json);
	}

	public void handlePublishResult(Result result) {
		// The toast uses the application context and appears whether or not posting succeeded.
		ToastUtil.showToast(AppContext.getInstance(), result.getMessagestr());
		if (result.getMessageval().equals("post_newthread_succeed")) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			CommonUtil.fadeTransition(activity);
		}
	}

	@Override
	public void onResult(Object result) {
		handlePublishResult((Result) result);
	}
}
