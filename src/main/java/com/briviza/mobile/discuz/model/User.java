/*
 * Holds the fields of the login answer (auth, saltkey, cookie prefix, member uid and name) and
 * that answer's message value and text, each with a plain getter and setter. AppContext counts a
 * user as logged in only when member_uid is non-empty, and its logout replaces the user with a new
 * User whose fields are all null.
 */
package com.briviza.mobile.discuz.model;

/**
 * The logged-in user as the login answer gives it, with that answer's message.
 */
public class User {

	private String auth;
	private String saltkey;
	private String cookiepre;
	private String member_uid;
	private String member_username;
	private String messageval;
	private String messagestr;

	public String getAuth() {
		return auth;
	}
	public String getCookiepre() {
		return cookiepre;
	}
	public String getMember_uid() {
		return member_uid;
	}
	public String getMember_username() {
		return member_username;
	}
	public String getMessagestr() {
		return messagestr;
	}
	public String getMessageval() {
		return messageval;
	}
	public String getSaltkey() {
		return saltkey;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}
	public void setCookiepre(String cookiepre) {
		this.cookiepre = cookiepre;
	}
	public void setMember_uid(String member_uid) {
		this.member_uid = member_uid;
	}
	public void setMember_username(String member_username) {
		this.member_username = member_username;
	}
	public void setMessagestr(String messagestr) {
		this.messagestr = messagestr;
	}
	public void setMessageval(String messageval) {
		this.messageval = messageval;
	}
	public void setSaltkey(String saltkey) {
		this.saltkey = saltkey;
	}

}
