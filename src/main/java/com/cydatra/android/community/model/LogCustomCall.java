package com.cydatra.android.community.model;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * A phone call to a custom number, stored in TB_LOG_CUSTOM_CALL; LogCustomCallDao sets END_TIME
 * on the latest row (highest LOG_ID).
 */
@Table(name = "TB_LOG_CUSTOM_CALL")
public class LogCustomCall implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id(strategy = "AUTOINCREMENT")
	@Column(name = "LOG_ID")
	private Integer logId;
	@Column(name = "START_TIME")
	private long startTime;
	@Column(name = "END_TIME")
	private long endTime;
}
