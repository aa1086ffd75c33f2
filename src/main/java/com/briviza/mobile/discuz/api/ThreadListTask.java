/*
 * Loads one page of a forum's thread list through CookieRequest with the caller's tag; the result
 * type, Section, matches what parseSection builds.
 */
package com.briviza.mobile.discuz.api;

import com.android.volley.Request;
import com.android.volley.task.Task;

import com.briviza.mobile.discuz.model.Section;
import com.briviza.mobile.discuz.url.UrlBuilder;

/**
 * 帖子列表
 * 
 */
public class ThreadListTask extends Task<String, Section>{
	private String forumId;
	private int page;
	private String tag;
	
	/**
	 * The arguments come in the order tag, page, forum id, which differs from the field order.
	 */
	public ThreadListTask(String tag,int page,String fid){
		this.page = page;
		this.forumId = fid;
		this.tag = tag;
	}
	
	@Override
	public Request<String> buildRequest() {
		// The other forumUrl arguments, "1", 50 and "dateline", are the same for every page.
		return new CookieRequest(UrlBuilder.forumUrl("1", forumId, page, 50, "dateline"), createListener()).setTag(tag);
	}

}
