/*
 * Serializable holder of one post's String properties plus a map of Attachments keyed by String;
 * Details collects these objects in its posts list. Values are stored exactly as set and nothing
 * is derived between fields, so accessors may be called in any order. Serializing a Posts also
 * writes its attachments map and every Attachments in it.
 */
package com.briviza.mobile.discuz.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Posts implements Serializable {

	private static final long serialVersionUID = 1L;
	private String pid;
	private String tid;
	private String first;
	private String author;
	private String authorid;
	private String dateline;
	private String dbdateline;
	private String status;
	private String username;
	private String adminid;
	private String groupid;
	private String memberstatus;
	/**
	 * This String attachment field is separate from the attachments map; setting one never updates
	 * the other.
	 */
	private String attachment;
	private String anonymous;
	private String message;
	private String number;
	private String levelText;
	/**
	 * Starts as an empty HashMap, so iterating attachments does not follow insertion order, and
	 * putting a key equal to an existing one replaces that entry.
	 */
	private Map<String, Attachments> attachments = new HashMap<String, Attachments>();

	
	
	
	public String getAdminid() {
		return adminid;
	}
	public String getAnonymous() {
		return anonymous;
	}
	public String getAttachment() {
		return attachment;
	}
	/**
	 * Returns the live map, so put or remove through it changes this post.
	 */
	public Map<String, Attachments> getAttachments() {
		return attachments;
	}
	public String getAuthor() {
		return author;
	}
	public String getAuthorid() {
		return authorid;
	}
	public String getDateline() {
		return dateline;
	}
	public String getDbdateline() {
		return dbdateline;
	}
	public String getFirst() {
		return first;
	}
	public String getGroupid() {
		return groupid;
	}
	public String getLevelText() {
		return levelText;
	}
	public String getMemberstatus() {
		return memberstatus;
	}
	public String getMessage() {
		return message;
	}
	public String getNumber() {
		return number;
	}
	public String getPid() {
		return pid;
	}
	public String getStatus() {
		return status;
	}
	public String getTid() {
		return tid;
	}
	public String getUsername() {
		return username;
	}
	
	
	
	public void setAdminid(String adminid) {
		this.adminid = adminid;
	}
	
	public void setAnonymous(String anonymous) {
		this.anonymous = anonymous;
	}
	
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	
	/**
	 * Keeps the given map itself, not a copy; null here makes getAttachments return null.
	 */
	public void setAttachments(Map<String, Attachments> attachments) {
		this.attachments = attachments;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}
	
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
	
	public void setDbdateline(String dbdateline) {
		this.dbdateline = dbdateline;
	}
	
	public void setFirst(String first) {
		this.first = first;
	}
	
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	
	public void setLevelText(String levelText) {
		this.levelText = levelText;
	}
	
	public void setMemberstatus(String memberstatus) {
		this.memberstatus = memberstatus;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setNumber(String number) {
		this.number = number;
	}
	
	public void setPid(String pid) {
		this.pid = pid;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Need not match the tid of the Details holding this post; nothing checks one against the
	 * other.
	 */
	public void setTid(String tid) {
		this.tid = tid;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}

}
