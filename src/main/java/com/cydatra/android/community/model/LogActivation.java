package com.cydatra.android.community.model;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * One app activation (launch), stored in TB_LOG_ACTIVATION.
 */
@Table(name = "TB_LOG_ACTIVATION")
public class LogActivation implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id(strategy = "AUTOINCREMENT")
	@Column(name = "ID")
	private Integer id;
	@Column(name = "USER_CODE")
	private String userCode;
	@Column(name = "TYPE")
	private int type;
	@Column(name = "TIME")
	private long time;// 秒

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
