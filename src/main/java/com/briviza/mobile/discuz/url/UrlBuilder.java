/*
 * Builds every address by starting from API with a version and module, then appending query pairs;
 * ids, version and sort order go through Uri.encode, page and size numbers are appended as ints,
 * and the optional captcha fields go through param.
 */
package com.briviza.mobile.discuz.url;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Builds the forum's mobile API URLs. Values are URL-encoded.
 */
public final class UrlBuilder {

	/**
	 * The query string is already open at version=, so module must append the version value first.
	 */
	private static final String API = "http://bbs.forum.example/api/mobile/index.php?version=";

	private static String module(String version, String module) {
		// The module name is not encoded, so it must be a URL-safe word; module("1", "hotthread")
		// gives API + "1&module=hotthread".
		return API + Uri.encode(version) + "&module=" + module;
	}

	/** Appends &name=value, or nothing when value is null or empty. */
	private static String param(String name, String value) {
		// param("sechash", "") gives "", and param("sechash", "a b") gives "&sechash=a%20b".
		return TextUtils.isEmpty(value) ? "" : "&" + name + "=" + Uri.encode(value);
	}

	public static String hotThreadUrl() {
		return module("1", "hotthread");
	}

	public static String forumIndexUrl() {
		return module("1", "forumindex");
	}

	/**
	 * Unlike the other builders, the caller picks the version; forumUrl("4", "2", 1, 20,
	 * "lastpost") ends in "version=4&module=forumdisplay&fid=2&page=1&tpp=20&orderby=lastpost".
	 */
	public static String forumUrl(String version, String fid, int page, int perPage, String orderBy) {
		return module(version, "forumdisplay") + "&fid=" + Uri.encode(fid) + "&page=" + page
				+ "&tpp=" + perPage + "&orderby=" + Uri.encode(orderBy);
	}

	public static String threadPageUrl(String tid, int page, int perPage) {
		return module("1", "viewthread") + "&tid=" + Uri.encode(tid) + "&page=" + page + "&ppp=" + perPage;
	}

	public static String secureLoginUrl() {
		return module("1", "secure") + "&type=login";
	}

	public static String securePostUrl() {
		return module("1", "secure") + "&type=post";
	}

	/**
	 * The arguments here are seccodeverify then sechash, the reverse of newThreadUrl.
	 */
	public static String loginUrl(String seccodeverify, String sechash) {
		return module("1", "login") + "&loginsubmit=yes&loginfield=username"
				+ param("sechash", sechash) + param("seccodeverify", seccodeverify);
	}

	public static String newThreadUrl(String fid, String sechash, String seccodeverify) {
		return module("1", "newthread") + "&fid=" + Uri.encode(fid) + "&topicsubmit=yes"
				+ param("sechash", sechash) + param("seccodeverify", seccodeverify);
	}

	public static String replyUrl(String tid) {
		return module("1", "sendreply") + "&tid=" + Uri.encode(tid) + "&replysubmit=yes";
	}

	public static String myThreadsUrl() {
		return module("1", "mythread");
	}

	public static String myFavThreadsUrl() {
		return module("1", "myfavthread");
	}

}
