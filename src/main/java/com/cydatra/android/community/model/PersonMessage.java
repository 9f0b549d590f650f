package com.cydatra.android.community.model;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * A message to the user, stored in TB_PERSON_MESSAGE under USER_CODE; ID is assigned by SQLite.
 */
@Table(name = "TB_PERSON_MESSAGE")
public class PersonMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id(strategy = "AUTOINCREMENT")
	@Column(name = "ID")
	private int id;
	@Column(name = "MESSAGE_ID")
	private long messageId;
	@Column(name = "TITLE")
	private String title;
	@Column(name = "ACTION")
	private String action;
	@Column(name = "DATE")
	private String date;
	@Column(name = "IS_READ")
	private int isRead;// 0 未读, 1 已读
	@Column(name = "USER_CODE")
	private String userCode;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getMessageId() {
		return messageId;
	}

	public void setMessageId(long messageId) {
		this.messageId = messageId;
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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
}
