package com.cydatra.android.community.model;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * A logged exception, stored in TB_EXCEPTION_LOG (ExceptionLogDao).
 */
@Table(name = "TB_EXCEPTION_LOG")
public class ExceptionLog implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id(strategy = "AUTOINCREMENT")
	@Column(name = "ID")
	private Long id;
	@Column(name = "CONTENT")
	private String content;
	@Column(name = "TIME")
	private long time;
}
