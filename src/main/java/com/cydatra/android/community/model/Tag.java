package com.cydatra.android.community.model;

import java.io.Serializable;

/**
 * Serializable value; keep serialVersionUID fixed so tags serialized earlier still load. tagId is
 * a Long and may be null.
 */
public class Tag implements Serializable {
	private static final long serialVersionUID = -6913385843433787424L;
	private Long tagId;
	private String tagName;
	private String icon;

	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @return the tagId
	 */
	public Long getTagId() {
		return tagId;
	}

	/**
	 * @return the tagName
	 */
	public String getTagName() {
		return tagName;
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * @param tagId
	 *            the tagId to set
	 */
	public void setTagId(Long tagId) {
		this.tagId = tagId;
	}

	/**
	 * @param tagName
	 *            the tagName to set
	 */
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
