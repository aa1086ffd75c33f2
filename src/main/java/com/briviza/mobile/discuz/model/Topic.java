/*
 * Holds a hot topic's tid, subject, author, dateline and avatar as strings behind getters only;
 * being Serializable is what lets the list be written to a file and read back.
 */
package com.briviza.mobile.discuz.model;

import java.io.Serializable;

/**
 * One hot topic of the home list, cached in "hottopic.data".
 */
public class Topic implements Serializable {
	private static final long serialVersionUID = 1L;

	private String tid;
	private String subject;
	private String author;
	private String dateline;
	private String avatar;

	public String getAuthor() {
		return author;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getDateline() {
		return dateline;
	}
	public String getSubject() {
		return subject;
	}
	public String getTid() {
		return tid;
	}

}
