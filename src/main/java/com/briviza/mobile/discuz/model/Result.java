/*
 * Pair of Strings, messagestr and messageval, each null until set; unlike the other holders here,
 * it is not Serializable.
 */
package com.briviza.mobile.discuz.model;

public class Result {
	
	private String messagestr;
	private String messageval;
	
	public String getMessagestr() {
		return messagestr;
	}

	public String getMessageval() {
		return messageval;
	}

	public void setMessagestr(String messagestr) {
		this.messagestr = messagestr;
	}

	public void setMessageval(String messageval) {
		this.messageval = messageval;
	}

	
	

}
