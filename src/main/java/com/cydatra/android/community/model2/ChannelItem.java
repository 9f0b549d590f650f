package com.cydatra.android.community.model2;

import java.io.Serializable;

/**
 * A home channel entry. The discover tab shows it as a MenuItem: title = name, action = token,
 * image = icon, recommended (1) = count (top grid).
 */
public class ChannelItem extends MenuItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private int channelId;
	private String title;
	private String imageUrl;
	private String recommImageUrl;
	private String action;
	private String category;
	private int sort;
	private int isRecommended;

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
		setId(channelId);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		setName(title);
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		super.setImageUrl(imageUrl);
		setDescription(imageUrl);
	}

	public String getRecommImageUrl() {
		return recommImageUrl;
	}

	public void setRecommImageUrl(String recommImageUrl) {
		this.recommImageUrl = recommImageUrl;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
		setToken(action);
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getIsRecommended() {
		return isRecommended;
	}

	public void setIsRecommended(int isRecommended) {
		this.isRecommended = isRecommended;
		setCount(isRecommended);
	}
}
