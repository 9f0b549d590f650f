package com.cydatra.android.community.model;

import com.cydatra.android.community.model2.MenuIndex;

import java.io.Serializable;
import java.util.List;

/**
 * A goods/price item of a store menu. Items sort by ascending sort number.
 */
public class PriceDetail implements Serializable, Comparable<PriceDetail> {
	private static final long serialVersionUID = 1L;

	private long priceId;
	private String name;
	private String price;
	private double priceInt;
	private double marketPrice;
	private String imageUrl;
	private String description;
	private String type;
	private int sort;
	private int statusFlag;
	private int salesCount;
	private String storeCode;
	private List<MenuIndex> indexs;

	public long getPriceId() {
		return priceId;
	}

	public void setPriceId(long priceId) {
		this.priceId = priceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public double getPriceInt() {
		return priceInt;
	}

	public void setPriceInt(double priceInt) {
		this.priceInt = priceInt;
	}

	public double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getStatusFlag() {
		return statusFlag;
	}

	public void setStatusFlag(int statusFlag) {
		this.statusFlag = statusFlag;
	}

	public int getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(int salesCount) {
		this.salesCount = salesCount;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public List<MenuIndex> getIndexs() {
		return indexs;
	}

	public void setIndexs(List<MenuIndex> indexs) {
		this.indexs = indexs;
	}

	@Override
	public int compareTo(PriceDetail another) {
		return this.sort > another.sort ? 1 : this.sort == another.sort ? 0 : -1;
	}
}
