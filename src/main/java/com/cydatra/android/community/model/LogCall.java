package com.cydatra.android.community.model;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * A phone call made to a store, stored in TB_LOG_CALL with the store code and the page it was
 * made from; LogCallDao sets END_TIME on the latest row (highest LOG_ID).
 */
@Table(name = "TB_LOG_CALL")
public class LogCall implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id(strategy = "AUTOINCREMENT")
	@Column(name = "LOG_ID")
	private Integer logId;
	@Column(name = "START_TIME")
	private long startTime;
	@Column(name = "END_TIME")
	private long endTime;
	@Column(name = "STORE_CODE")
	private String storeCode;
	@Column(name = "SOURCE")
	private int source;

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public void setSource(int source) {
		this.source = source;
	}
}
