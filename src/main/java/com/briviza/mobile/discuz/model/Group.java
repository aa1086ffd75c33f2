package com.briviza.mobile.discuz.model;

import java.util.ArrayList;

/**
 * A parsed list that also carries the formhash of the answer it came from.
 */
public class Group<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	private String formhash;

	public String getFormhash() {
		return formhash;
	}

	public void setFormhash(String formhash) {
		this.formhash = formhash;
	}

}
