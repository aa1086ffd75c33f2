package com.briviza.mobile.discuz.model;

import java.io.Serializable;

/**
 * One sort option of a thread: its title and value.
 */
public class DetailOptions implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String value;

	public String getTitle() {
		return title;
	}
	public String getValue() {
		return value;
	}

}
