package com.cydatra.android.community.model2;

import java.io.Serializable;

/**
 * One step of an order's process.
 */
public class SortableItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String label;
	private String note;
	private int rank;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
