package com.cydatra.android.community.model2;

import java.io.Serializable;

/**
 * An index entry of a price item.
 */
public class MenuIndex implements Serializable {
	private static final long serialVersionUID = 1L;

	private int type;
	private int index;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
