/*
 * Turns a login response into a User and acts on it: parse runs first, then onResult hands the
 * User to handleLoginResult, which closes the progress dialog and either saves the user and
 * finishes with RESULT_OK or just shows the server message.
 */
package com.briviza.mobile.discuz;

import android.app.Activity;
import android.content.Context;

import com.android.volley.error.VolleyError;
import com.android.volley.task.TaskCallback;

import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.app.AppContext;
import com.briviza.mobile.discuz.model.User;
import com.briviza.mobile.discuz.util.CommonUtil;
import com.briviza.mobile.discuz.util.ToastUtil;
import com.briviza.mobile.discuz.util.UserPrefs;

class LoginUserListener extends TaskCallback {

	final LoginActivity activity;
	private Context context;

	public LoginUserListener(LoginActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public User parseUser(String json) {
		return ResponseParser.parseUser(json);
	}

	@Override
	public Object parse(Object json) {
		return parseUser((String) json);
	}

	public void handleLoginResult(User user) {
		// Checked first, so a dialog that was never created or is already closed is skipped.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// Only these two messageval values count as success; any other value keeps the login
		// screen open after the toast below.
		if (user.getMessageval().equals("login_succeed") || user.getMessageval().equals("location_login_succeed")) {
			AppContext.getInstance().setUser(user);
			UserPrefs.saveUser(context, user);
			ToastUtil.showToast(context, user.getMessagestr());
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			// context is cast to Activity here, so it must be an Activity when the listener is
			// built.
			CommonUtil.fadeTransition((Activity) context);
			return;
		}
		ToastUtil.showToast(context, user.getMessagestr());
	}

	@Override
	public void onError(VolleyError error) {
		activity.progressDialog.dismiss();
	}

	@Override
	public void onResult(Object user) {
		handleLoginResult((User) user);
	}
}
