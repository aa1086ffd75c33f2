/*
 * Stores the signed-in user's session fields and a separate cookie string in the app's default
 * SharedPreferences, and reads them back. Each save gathers its puts in one editor and hands it to
 * commitEditor. clearUser wipes the whole default preferences file, not just these keys.
 */
package com.briviza.mobile.discuz.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.briviza.mobile.discuz.model.User;

public class UserPrefs
{
    public static User loadUser(Context context) {
	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
	// Keys that were never saved come back as null fields, so before any save this returns a User
	// with all five fields null rather than a null User.
	User user = new User();
	user.setAuth(pref.getString("auth", null));
	user.setSaltkey(pref.getString("saltkey", null));
	user.setCookiepre(pref.getString("cookiepre", null));
	user.setMember_uid(pref.getString("member_uid", null));
	user.setMember_username(pref.getString("member_username", null));
	return user;
    }

    @SuppressLint("CommitPrefEdits")
    public static void saveUser(Context context, User user) {
	SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	editor.putString("auth", user.getAuth());
	editor.putString("saltkey", user.getSaltkey());
	editor.putString("cookiepre", user.getCookiepre());
	editor.putString("member_uid", user.getMember_uid());
	editor.putString("member_username", user.getMember_username());
	commitEditor(editor);
    }

    public static void saveUserCookie(Context context, String cookie) {
	SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	editor.putString("usercookie", cookie);
	commitEditor(editor);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void commitEditor(SharedPreferences.Editor editor) {
	// apply was added in API 9, so older releases can only use commit. apply updates the in-memory
	// values at once and writes to disk in the background.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
	    editor.commit();
	} else {
	    editor.apply();
	}
    }

    public static String getUserCookie(Context context) {
	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
	// Returns an empty string rather than null when no cookie was saved.
	return pref.getString("usercookie", "");
    }

    public static void clearUser(Context context) {
	SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	editor.clear();
	commitEditor(editor);
    }
}
