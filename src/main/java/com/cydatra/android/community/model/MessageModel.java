package com.cydatra.android.community.model;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * A community message, stored in TB_MESSAGE; MessageModelDao reads the latest by DATE.
 */
@Table(name = "TB_MESSAGE")
public class MessageModel implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "MSG_ID")
	private long msgId;
	@Column(name = "TITLE")
	private String title;
	@Column(name = "ACTION")
	private String action;
	@Column(name = "CATEGORY")
	private String category;
	@Column(name = "DATE")
	private String date;
	@Column(name = "COMMUNITY_CODE")
	private String communityCode;

	public long getMsgId() {
		return msgId;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCommunityCode() {
		return communityCode;
	}

	public void setCommunityCode(String communityCode) {
		this.communityCode = communityCode;
	}
}
