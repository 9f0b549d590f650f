package com.cydatra.android.community.model;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * A store category (TB_STORE_TYPE), keyed by TYPE_ID.
 */
@Table(name = "TB_STORE_TYPE")
public class StoreType implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "TYPE_ID")
	private int typeId;
	@Column(name = "TYPE_NAME")
	private String typeName;
	@Column(name = "ICON")
	private String icon;
	@Column(name = "CATEGORY")
	private String category;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
