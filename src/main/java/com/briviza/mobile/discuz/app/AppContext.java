package com.briviza.mobile.discuz.app;

import android.app.Application;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.briviza.mobile.discuz.model.User;
import com.briviza.mobile.discuz.util.UserPrefs;

/**
 * The application: holds the logged-in user, loaded from UserPrefs at start.
 */
public class AppContext extends Application {

	private static AppContext instance;
	private User user;

	public static AppContext getInstance() {
		return instance;
	}

	/** Not getUser(): Context already has a getUser() that returns a UserHandle. */
	public User getCurrentUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public boolean isLoggedIn() {
		return user != null && !TextUtils.isEmpty(user.getMember_uid());
	}

	public void logout() {
		user = new User();
		UserPrefs.clearUser(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		user = UserPrefs.loadUser(this);
		ActiveAndroid.initialize(this);
	}

}
