/*
 * Serializable holder of three independent Strings, secqaa, seccode and sechash, each null until
 * set and returned exactly as stored, with no link enforced between them.
 */
package com.briviza.mobile.discuz.model;

import java.io.Serializable;

public class ImageCode implements Serializable {
	private static final long serialVersionUID = 1L;

	private String secqaa;
	
	private String seccode;
	
	private String sechash;
	
	public String getSeccode() {
		return seccode;
	}
	public String getSechash() {
		return sechash;
	}
	public String getSecqaa() {
		return secqaa;
	}
	public void setSeccode(String seccode) {
		this.seccode = seccode;
	}
	public void setSechash(String sechash) {
		this.sechash = sechash;
	}
	public void setSecqaa(String secqaa) {
		this.secqaa = secqaa;
	}
	
	

}
