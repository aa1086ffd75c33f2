/*
 * Serializable group holding a String fid and name plus two lists that start empty: forums, which
 * can be replaced through its setter, and dataList, which has no setter and is filled by
 * addSubItem.
 */
package com.briviza.mobile.discuz.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Category implements Serializable {
	private static final long serialVersionUID = 1L;
	private String fid;
	//名称
	private String name;
	
	private List<String> forums = new ArrayList<String>();
	
	private List<SubItem> dataList = new ArrayList<SubItem>();
	
	
	/**
	 * Appends in call order, keeping duplicates and null.
	 */
	public void addSubItem(SubItem item){
		dataList.add(item);
	}
	/**
	 * Returns the live list, so changes made by the caller show up here.
	 */
	public List<SubItem> getDataList() {
		return dataList;
	}
	
	public String getFid() {
		return fid;
	}
	public List<String> getForums() {
		return forums;
	}
	public String getName() {
		return name;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public void setForums(List<String> forums) {
		this.forums = forums;
	}
	public void setName(String name) {
		this.name = name;
	}

}
