/*
 * Plain in-memory holder for one PriceImage and one PriceDetail. Each getter returns null until
 * its setter is called, and after that returns the last value set.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.PriceDetail;

/**
 * 价格信息缓存
 */
class PriceDetailHolder {
	private PriceImage info;
	
	private PriceDetail priceDetail;
	
	public PriceImage getInfo() {
		return info;
	}

	public void setInfo(PriceImage info) {
		this.info = info;
	}
	
	public void setPriceDetail(PriceDetail detail) {
		this.priceDetail = detail;
	}
	
	public PriceDetail getPriceDetail() {
		return this.priceDetail;
	}
}
