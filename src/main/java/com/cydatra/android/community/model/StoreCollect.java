package com.cydatra.android.community.model;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * A store the user has collected (pinned), stored in TB_STORE_COLLECT; OP_TYPE 3 marks a
 * cancelled collect (see StoreCollectDao).
 */
@Table(name = "TB_STORE_COLLECT")
public class StoreCollect implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id(type = 1)
	private CompositeId id;
	@Column(name = "OP_TYPE")
	private int opType;
	@Column(name = "SORT_FLAG")
	private long sortFlag;

	/**
	 * The key of a collect row: one row per store and user.
	 */
	public static class CompositeId implements Serializable {
		private static final long serialVersionUID = 1L;

		@Column(name = "STORE_CODE")
		private String storeCode;
		@Column(name = "USER_CODE")
		private String userCode;

		public String getStoreCode() {
			return storeCode;
		}

		public void setStoreCode(String storeCode) {
			this.storeCode = storeCode;
		}

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}
	}

	public CompositeId getId() {
		return id;
	}

	public void setId(CompositeId id) {
		this.id = id;
	}

	public int getOpType() {
		return opType;
	}

	public void setOpType(int opType) {
		this.opType = opType;
	}
}
