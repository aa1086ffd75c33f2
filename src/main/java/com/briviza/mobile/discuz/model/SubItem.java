/*
 * ActiveAndroid model stored in the table named category, one row per String fid, and also
 * Serializable so Category can carry it in its dataList.
 */
package com.briviza.mobile.discuz.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "category")
public class SubItem extends Model implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * fid is unique with REPLACE on conflict, so saving a SubItem whose fid already exists
	 * replaces the stored row instead of failing; SQLite lets several rows share a null fid.
	 */
	@Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
	private String fid;
	/**
	 * Plain columns take their field names and hold the text exactly as set.
	 */
	@Column private String name;
	@Column private String itemId;
	@Column private String threads;
	@Column private String posts;
	@Column private String todayposts;
	@Column private String description;
	
	public String getDescription() {
		return description;
	}
	public String getFid() {
		return fid;
	}

	public String getItemId() {
		return itemId;
	}
	public String getName() {
		return name;
	}
	public String getPosts() {
		return posts;
	}
	public String getThreads() {
		return threads;
	}
	public String getTodayposts() {
		return todayposts;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosts(String posts) {
		this.posts = posts;
	}

	public void setThreads(String threads) {
		this.threads = threads;
	}
	public void setTodayposts(String todayposts) {
		this.todayposts = todayposts;
	}

}
