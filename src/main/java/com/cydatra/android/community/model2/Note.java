package com.cydatra.android.community.model2;

import java.io.Serializable;

/**
 * A remark tag.
 */
public class Note implements Serializable {
	private static final long serialVersionUID = 1L;

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
