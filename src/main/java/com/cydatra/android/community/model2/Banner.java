package com.cydatra.android.community.model2;

import java.io.Serializable;

/**
 * The promotion shown on the home screen. The screens read the title as picture url and the
 * share flag as sort number (see PromotionClickListener).
 */
public class Banner implements Serializable {
	private static final long serialVersionUID = 1L;

	private String activityId;
	private String flag;
	private String title;
	private String url;
	private Integer isShare;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getIsShare() {
		return isShare;
	}

	public void setIsShare(Integer isShare) {
		this.isShare = isShare;
	}

	public String getPictureUrl() {
		return title;
	}

	public String getLinkUrl() {
		return url;
	}

	public Integer getSortNo() {
		return isShare;
	}
}
