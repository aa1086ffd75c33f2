package com.briviza.mobile.discuz.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a forum's threads with the forum's formhash and thread types. types starts empty.
 */
public class Section implements Serializable {
	private static final long serialVersionUID = 1L;

	private String formhash;
	private List<SectionItem> sections;
	private List<SectionType> types = new ArrayList<SectionType>();

	public String getFormhash() {
		return formhash;
	}
	public List<SectionItem> getSections() {
		return sections;
	}
	public List<SectionType> getTypes() {
		return types;
	}

	public void setFormhash(String formhash) {
		this.formhash = formhash;
	}
	public void setSections(List<SectionItem> sections) {
		this.sections = sections;
	}

	/**
	 * A thread type of the forum: its id and display name.
	 */
	public static class SectionType implements Serializable {
		private static final long serialVersionUID = 1L;

		private String typeId;
		private String typeName;

		public SectionType(String typeId, String typeName) {
			this.typeId = typeId;
			this.typeName = typeName;
		}

		public String getTypeId() {
			return typeId;
		}
		public String getTypeName() {
			return typeName;
		}
	}

}
