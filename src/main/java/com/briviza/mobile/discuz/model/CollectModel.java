/*
 * Holds a favourite thread's id, title, author and dateline as strings behind getters only; no
 * setter or constructor here fills them.
 */
package com.briviza.mobile.discuz.model;

import java.io.Serializable;

/**
 * One favourite thread; id is the thread's tid.
 */
public class CollectModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String author;
	private String dateline;

	public String getAuthor() {
		return author;
	}
	public String getDateline() {
		return dateline;
	}
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}

}
