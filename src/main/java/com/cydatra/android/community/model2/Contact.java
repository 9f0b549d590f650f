package com.cydatra.android.community.model2;

import java.io.Serializable;

/**
 * The video of a store: title, file and its capture (thumbnail).
 */
public class Contact implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String file;
	private String capture;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getCapture() {
		return capture;
	}

	public void setCapture(String capture) {
		this.capture = capture;
	}
}
