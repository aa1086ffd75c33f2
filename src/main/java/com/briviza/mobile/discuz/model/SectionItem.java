/*
 * Holds one thread row's tid, subject, author, dateline, reply count and view count, all as
 * strings behind getters only, with no setter or constructor to fill them; parse the counts before
 * comparing them as numbers.
 */
package com.briviza.mobile.discuz.model;

import java.io.Serializable;

/**
 * One thread row of a forum's list or of the user's threads.
 */
public class SectionItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String tid;
	private String subject;
	private String author;
	private String dateline;
	private String replies;
	private String views;

	public String getAuthor() {
		return author;
	}
	public String getDateline() {
		return dateline;
	}
	public String getReplies() {
		return replies;
	}
	public String getSubject() {
		return subject;
	}
	public String getTid() {
		return tid;
	}
	public String getViews() {
		return views;
	}

}
