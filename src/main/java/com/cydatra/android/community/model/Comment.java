package com.cydatra.android.community.model;

import java.io.Serializable;

/**
 * A store comment as shown in the store detail and comment list.
 */
public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userName;
	private String userImage;
	private String content;
	private String commentDate;
	private int star;
	private String orderItems;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCommentDate() {
		return commentDate;
	}

	public void setCommentDate(String commentDate) {
		this.commentDate = commentDate;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public String getOrderItems() {
		return orderItems;
	}

	public void setOrderItems(String orderItems) {
		this.orderItems = orderItems;
	}
}
