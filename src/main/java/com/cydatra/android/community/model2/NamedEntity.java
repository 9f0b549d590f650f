package com.cydatra.android.community.model2;

import java.io.Serializable;

/**
 * A named category/tag; two entities are equal when their names are equal.
 */
public class NamedEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private String name;
	private int rank;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof NamedEntity)) {
			return false;
		}
		String other = ((NamedEntity) o).name;
		return name == null ? other == null : name.equals(other);
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
}
