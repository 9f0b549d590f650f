package com.cydatra.android.community.model2;

import java.io.Serializable;

/**
 * A media item of a store (picture or video): name is the title, location the url,
 * description the thumbnail, count the media type and timestamp the media id.
 */
public class Record implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String description;
	private String location;
	private long timestamp;
	private int count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
