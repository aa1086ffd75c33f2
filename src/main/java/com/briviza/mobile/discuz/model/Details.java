/*
 * Serializable holder of a flat set of String properties plus two lists, one of Posts and one of
 * DetailOptions. Nothing is computed: each getter returns its field and each setter overwrites it,
 * in any order. Java serialization of a Details writes both lists and their elements too, so every
 * element must itself be serializable; Posts and Attachments are. The two lists start empty and
 * non-null, but their setters can replace them with null or with a list the caller still holds.
 */
package com.briviza.mobile.discuz.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no constructor of its own, so a new instance has every String field null and both lists
 * empty.
 */
public class Details implements Serializable {
	
	/**
	 * Fixed at 1 so older serialized Details can still be read after compatible changes such as
	 * added fields; a changed field type breaks that.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * All scalar fields are Strings regardless of content, so any value a caller wants as a number
	 * must be parsed, with null or non-numeric text handled by the caller.
	 */
	private String tid;
	private String fid;
	private String posttableid;
	private String typeid;
	private String sortid;
	private String readperm;
	private String price;
	private String author;
	private String authorid;
	private String subject;
	private String dateline;
	private String lastpost;
	private String lastposter;
	private String views;
	private String replies;
	private String displayorder;
	private String highlight;
	private String digest;
	private String rate;
	private String special;
	private String attachment;
	private String moderated;
	private String closed;
	private String stickreply;
	private String recommends;
	/**
	 * Underscored names such as recommend_add keep their exact spelling in the accessors
	 * (getRecommend_add), so renaming one of these fields means renaming its getter and setter
	 * together.
	 */
	private String recommend_add;
	private String recommend_sub;
	private String heats;
	private String status;
	private String isgroup;
	private String favtimes;
	private String sharetimes;
	private String stamp;
	private String icon;
	private String pushedaid;
	private String cover;
	private String replycredit;
	private String relatebytag;
	private String maxposition;
	private String bgcolor;
	private String comments;
	private String hidden;
	private String threadtable;
	private String threadtableid;
	private String posttable;
	private String subjectenc;
	private String short_subject;
	private String heatlevel;
	private String recommendlevel;
	private String is_archived;
	private String allreplies;
	private String addviews;
	private String relay;
	private String archiveid;
	private String threadsortname;
	/**
	 * Starts as an empty ArrayList so getPosts never yields null unless setPosts is given null.
	 */
	private List<Posts> posts = new ArrayList<Posts>();
	/**
	 * Same rule as posts: empty at construction, and null only if setOptions is passed null.
	 */
	private List<DetailOptions> options = new ArrayList<DetailOptions>();
	

	/**
	 * Getters return fields directly; no default is substituted for null.
	 */
	public String getAddviews() {
		return addviews;
	}
	public String getAllreplies() {
		return allreplies;
	}
	public String getArchiveid() {
		return archiveid;
	}
	public String getAttachment() {
		return attachment;
	}
	public String getAuthor() {
		return author;
	}
	public String getAuthorid() {
		return authorid;
	}
	public String getBgcolor() {
		return bgcolor;
	}
	public String getClosed() {
		return closed;
	}
	public String getComments() {
		return comments;
	}
	public String getCover() {
		return cover;
	}
	public String getDateline() {
		return dateline;
	}
	public String getDigest() {
		return digest;
	}
	
	public String getDisplayorder() {
		return displayorder;
	}
	public String getFavtimes() {
		return favtimes;
	}
	public String getFid() {
		return fid;
	}
	public String getHeatlevel() {
		return heatlevel;
	}
	public String getHeats() {
		return heats;
	}
	public String getHidden() {
		return hidden;
	}
	public String getHighlight() {
		return highlight;
	}
	public String getIcon() {
		return icon;
	}
	public String getIs_archived() {
		return is_archived;
	}
	public String getIsgroup() {
		return isgroup;
	}
	public String getLastpost() {
		return lastpost;
	}
	public String getLastposter() {
		return lastposter;
	}
	public String getMaxposition() {
		return maxposition;
	}
	public String getModerated() {
		return moderated;
	}
	/**
	 * Returns the live list, not a copy, so adding or removing elements through it changes this
	 * Details.
	 */
	public List<DetailOptions> getOptions() {
		return options;
	}
	/**
	 * Also the live list: callers appending Posts here are editing the Details itself, and element
	 * order is whatever insertion order they used.
	 */
	public List<Posts> getPosts() {
		return posts;
	}
	public String getPosttable() {
		return posttable;
	}
	public String getPosttableid() {
		return posttableid;
	}
	public String getPrice() {
		return price;
	}
	public String getPushedaid() {
		return pushedaid;
	}
	public String getRate() {
		return rate;
	}
	public String getReadperm() {
		return readperm;
	}
	public String getRecommend_add() {
		return recommend_add;
	}
	public String getRecommend_sub() {
		return recommend_sub;
	}
	public String getRecommendlevel() {
		return recommendlevel;
	}
	public String getRecommends() {
		return recommends;
	}
	public String getRelatebytag() {
		return relatebytag;
	}
	public String getRelay() {
		return relay;
	}
	public String getReplies() {
		return replies;
	}
	public String getReplycredit() {
		return replycredit;
	}
	public String getSharetimes() {
		return sharetimes;
	}
	public String getShort_subject() {
		return short_subject;
	}
	public String getSortid() {
		return sortid;
	}
	public String getSpecial() {
		return special;
	}
	public String getStamp() {
		return stamp;
	}
	public String getStatus() {
		return status;
	}
	public String getStickreply() {
		return stickreply;
	}
	public String getSubject() {
		return subject;
	}
	public String getSubjectenc() {
		return subjectenc;
	}
	public String getThreadsortname() {
		return threadsortname;
	}
	public String getThreadtable() {
		return threadtable;
	}
	public String getThreadtableid() {
		return threadtableid;
	}
	public String getTid() {
		return tid;
	}
	public String getTypeid() {
		return typeid;
	}
	public String getViews() {
		return views;
	}
	
	
	/**
	 * Setters store arguments directly with no trimming or validation; an empty string stays empty
	 * rather than becoming null.
	 */
	public void setAddviews(String addviews) {
		this.addviews = addviews;
	}
	
	public void setAllreplies(String allreplies) {
		this.allreplies = allreplies;
	}
	
	public void setArchiveid(String archiveid) {
		this.archiveid = archiveid;
	}
	
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}
	
	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
	}
	
	
	public void setClosed(String closed) {
		this.closed = closed;
	}
	
	public void setComments(String comments) {
		this.comments = comments;
	}
	
	public void setCover(String cover) {
		this.cover = cover;
	}
	
	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
	
	public void setDigest(String digest) {
		this.digest = digest;
	}

	
	public void setDisplayorder(String displayorder) {
		this.displayorder = displayorder;
	}
	
	public void setFavtimes(String favtimes) {
		this.favtimes = favtimes;
	}
	
	public void setFid(String fid) {
		this.fid = fid;
	}
	
	public void setHeatlevel(String heatlevel) {
		this.heatlevel = heatlevel;
	}
	
	public void setHeats(String heats) {
		this.heats = heats;
	}
	
	public void setHidden(String hidden) {
		this.hidden = hidden;
	}
	
	public void setHighlight(String highlight) {
		this.highlight = highlight;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public void setIs_archived(String is_archived) {
		this.is_archived = is_archived;
	}
	
	public void setIsgroup(String isgroup) {
		this.isgroup = isgroup;
	}
	
	public void setLastpost(String lastpost) {
		this.lastpost = lastpost;
	}
	
	public void setLastposter(String lastposter) {
		this.lastposter = lastposter;
	}
	
	public void setMaxposition(String maxposition) {
		this.maxposition = maxposition;
	}
	
	public void setModerated(String moderated) {
		this.moderated = moderated;
	}
	
	/**
	 * Keeps the caller's list object rather than copying it, so later changes the caller makes to
	 * that list appear here, and passing null makes getOptions return null.
	 */
	public void setOptions(List<DetailOptions> options) {
		this.options = options;
	}
	
	/**
	 * Same sharing as setOptions: the given list becomes this object's list, and null replaces the
	 * initial empty one.
	 */
	public void setPosts(List<Posts> posts) {
		this.posts = posts;
	}
	
	public void setPosttable(String posttable) {
		this.posttable = posttable;
	}
	
	public void setPosttableid(String posttableid) {
		this.posttableid = posttableid;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public void setPushedaid(String pushedaid) {
		this.pushedaid = pushedaid;
	}
	
	public void setRate(String rate) {
		this.rate = rate;
	}
	
	public void setReadperm(String readperm) {
		this.readperm = readperm;
	}
	
	public void setRecommend_add(String recommend_add) {
		this.recommend_add = recommend_add;
	}
	
	public void setRecommend_sub(String recommend_sub) {
		this.recommend_sub = recommend_sub;
	}
	
	public void setRecommendlevel(String recommendlevel) {
		this.recommendlevel = recommendlevel;
	}
	
	public void setRecommends(String recommends) {
		this.recommends = recommends;
	}
	
	public void setRelatebytag(String relatebytag) {
		this.relatebytag = relatebytag;
	}
	
	public void setRelay(String relay) {
		this.relay = relay;
	}
	
	public void setReplies(String replies) {
		this.replies = replies;
	}
	
	public void setReplycredit(String replycredit) {
		this.replycredit = replycredit;
	}
	
	public void setSharetimes(String sharetimes) {
		this.sharetimes = sharetimes;
	}
	
	public void setShort_subject(String short_subject) {
		this.short_subject = short_subject;
	}
	
	public void setSortid(String sortid) {
		this.sortid = sortid;
	}
	
	public void setSpecial(String special) {
		this.special = special;
	}
	
	public void setStamp(String stamp) {
		this.stamp = stamp;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setStickreply(String stickreply) {
		this.stickreply = stickreply;
	}
	
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	public void setSubjectenc(String subjectenc) {
		this.subjectenc = subjectenc;
	}
	
	public void setThreadsortname(String threadsortname) {
		this.threadsortname = threadsortname;
	}
	
	public void setThreadtable(String threadtable) {
		this.threadtable = threadtable;
	}
	
	public void setThreadtableid(String threadtableid) {
		this.threadtableid = threadtableid;
	}
	
	/**
	 * Changing this does not touch the tid of any Posts in the posts list; the two are separate
	 * fields kept in step only by callers.
	 */
	public void setTid(String tid) {
		this.tid = tid;
	}
	
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	
	/**
	 * Like the other setters it can be called at any time and in any order, since no field depends
	 * on another.
	 */
	public void setViews(String views) {
		this.views = views;
	}

}
