package com.cydatra.android.community.model2;

/**
 * A store media item read under its response names; the values land in the Record fields the
 * screens read (mediaId as timestamp, thumb as description, title as name, type as count, url as
 * location).
 */
public class StoreMedia extends Record {
	private static final long serialVersionUID = 1L;

	public void setMediaId(long mediaId) {
		setTimestamp(mediaId);
	}

	public void setThumb(String thumb) {
		setDescription(thumb);
	}

	public void setTitle(String title) {
		setName(title);
	}

	public void setType(int type) {
		setCount(type);
	}

	public void setUrl(String url) {
		setLocation(url);
	}
}
