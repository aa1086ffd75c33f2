/*
 * Handles the server's answer to a reply posted from DetailActivity. The JSON's "Message" object
 * is mapped to a Result, and its message text is shown as a toast. On the value
 * "post_newthread_succeed", the activity goes back to page 1, clears the reply box and reloads the
 * details.
 */
package com.briviza.mobile.discuz;

import com.android.volley.task.TaskCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.model.Result;
import com.briviza.mobile.discuz.util.ToastUtil;

/**
 * 新增帖子回调
 * 
 */
class PostResultCallback extends TaskCallback {
	
	final DetailActivity activity;

	PostResultCallback(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 解析回复信息
	 * @param result 服务器返回的json格式数据
	 * @return 解析结果进行返回
	 */
	public Result parseResult(String result) {
		// Only the nested "Message" object is mapped, so fields outside it are ignored.
		JsonObject message = new JsonParser().parse(result)
				.getAsJsonObject().getAsJsonObject("Message");
		return new Gson().fromJson(message.toString(), Result.class);
	}

	@Override
	public Object parse(Object response) {
		return parseResult((String) response);
	}

	/**
	 * 显示帖子回复结果
	 * @param result 回复结果
	 */
	public void showResult(Result result) {
		ToastUtil.showToast(AppContext.getInstance(),
				result.getMessagestr());
		if (result.getMessageval().equals("post_newthread_succeed")) {
			// Resetting to page 1 makes the detail load rebuild the whole page rather than append,
			// so the new reply appears in a fresh document.
			activity.currentPage = 1;
			activity.postEdit.setText("");
			activity.loadDetails();
		}		
	}
	
	@Override
	public void onResult(Object result) {
		showResult((Result) result);		
	}

}
