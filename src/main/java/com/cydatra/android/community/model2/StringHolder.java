package com.cydatra.android.community.model2;

import java.io.Serializable;

/**
 * A single text value, e.g. one discount line.
 */
public class StringHolder implements Serializable {
	private static final long serialVersionUID = 1L;

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
