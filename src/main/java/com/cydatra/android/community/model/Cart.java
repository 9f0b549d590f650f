package com.cydatra.android.community.model;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * One goods line of the shopping cart, stored in TB_CART; a line is found by its price id
 * (together with the store code in CartDao).
 */
@Table(name = "TB_CART")
public class Cart implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "PRICE_ID")
	private long priceId;
	@Column(name = "STORE_CODE")
	private String storeCode;
	@Column(name = "STORE_NAME")
	private String storeName;
	@Column(name = "COUNT")
	private int count;
	@Column(name = "TIME")
	private long time;// 加入时间

	public long getPriceId() {
		return priceId;
	}

	public void setPriceId(long priceId) {
		this.priceId = priceId;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
