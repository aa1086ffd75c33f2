/*
 * Serializable holder of one attachment's properties, each stored as a String exactly as set, with
 * no parsing, checking or defaults beyond null. Posts keeps instances of it in a map keyed by
 * String, so an Attachments object is written along with its post when a Posts is serialized. The
 * getters and setters only read and write the matching field and can be called in any order, since
 * no field is computed from another.
 */
package com.briviza.mobile.discuz.model;

import java.io.Serializable;

/**
 * Defines no equals or hashCode, so two instances with identical fields are still distinct entries
 * wherever they are stored.
 */
public class Attachments implements Serializable {

	/**
	 * Fixed at 1 so Java serialization keeps accepting older streams after compatible edits such
	 * as adding a field; changing a field's type makes those streams fail to restore.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts as null until its setter runs, and even values a caller may treat as
	 * numbers are kept as text, so a caller doing arithmetic must parse them and handle null or
	 * non-numeric input itself.
	 */
	private String aid;
	private String tid;
	private String pid;
	private String uid;
	private String downloads;
	private String filename;
	private String attachment;
	private String remote;
	private String description;
	private String readperm;
	private String price;
	private String filesize;
	private String attachicon;	
	private String attachimg;
	private String payed;
	private String url;
	private String dateline;
	private String dbdateline;
	private String ext;
	private String isimage;
	private String width;
	private String thumb;
	private String picid;
	private String sha1;
	private String attachsize;
	private String imgalt;	

	/**
	 * Getters return the stored reference unchanged, including null for any field never set.
	 */
	public String getAid() {
		return aid;
	}
	public String getAttachicon() {
		return attachicon;
	}
	public String getAttachimg() {
		return attachimg;
	}
	public String getAttachment() {
		return attachment;
    }
	public String getAttachsize() {
		return attachsize;
	}

	public String getDateline() {
		return dateline;
	}

	public String getDbdateline() {
		return dbdateline;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloads() {
		return downloads;
	}

	public String getExt() {
		return ext;
	}

	public String getFilename() {
		return filename;
	}

	public String getFilesize() {
		return filesize;
	}

	public String getImgalt() {
		return imgalt;
	}

	public String getIsimage() {
		return isimage;
	}

	public String getPayed() {
		return payed;
	}

	public String getPicid() {
		return picid;
	}

	public String getPid() {
		return pid;
	}

	public String getPrice() {
		return price;
	}

	public String getReadperm() {
		return readperm;
	}

	public String getRemote() {
		return remote;
	}
	
	public String getSha1() {
		return sha1;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTid() {
		return tid;
	}

	public String getUid() {
		return uid;
	}

	public String getUrl() {
		return url;
	}

	public String getWidth() {
		return width;
	}

	/**
	 * Setters accept any value, null and empty strings included, and overwrite the previous value
	 * without checks.
	 */
	public void setAid(String aid) {
		this.aid = aid;
	}
	public void setAttachicon(String attachicon) {
		this.attachicon = attachicon;
	}
	public void setAttachimg(String attachimg) {
		this.attachimg = attachimg;
	}
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	public void setAttachsize(String attachsize) {
		this.attachsize = attachsize;
	}
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public void setDbdateline(String dbdateline) {
		this.dbdateline = dbdateline;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}

	
	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}
	public void setImgalt(String imgalt) {
		this.imgalt = imgalt;
	}
	public void setIsimage(String isimage) {
		this.isimage = isimage;
	}

	public void setPayed(String payed) {
		this.payed = payed;
	}

	public void setPicid(String picid) {
		this.picid = picid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setReadperm(String readperm) {
		this.readperm = readperm;
	}

	public void setRemote(String remote) {
		this.remote = remote;
	}

	public void setSha1(String sha1) {
		this.sha1 = sha1;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWidth(String width) {
		this.width = width;
	}

}
