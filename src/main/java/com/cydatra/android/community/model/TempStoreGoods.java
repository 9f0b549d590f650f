package com.cydatra.android.community.model;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One goods row on screen: its price item values and the views that show and change its count.
 */
public class TempStoreGoods {

	private long priceId;
	private String priceName;
	private double price;
	private int statusFlag;
	private TextView tv;// 数量
	private TextView price_tv;
	private TextView addToCart_tv;
	private ImageView goods_number_sub_iv;
	private LinearLayout opt_layout;

	public long getPriceId() {
		return priceId;
	}

	public void setPriceId(long priceId) {
		this.priceId = priceId;
	}

	public String getPriceName() {
		return priceName;
	}

	public void setPriceName(String priceName) {
		this.priceName = priceName;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getStatusFlag() {
		return statusFlag;
	}

	public void setStatusFlag(int statusFlag) {
		this.statusFlag = statusFlag;
	}

	public TextView getTv() {
		return tv;
	}

	public void setTv(TextView tv) {
		this.tv = tv;
	}

	public TextView getPrice_tv() {
		return price_tv;
	}

	public void setPrice_tv(TextView price_tv) {
		this.price_tv = price_tv;
	}

	public TextView getAddToCart_tv() {
		return addToCart_tv;
	}

	public void setAddToCart_tv(TextView addToCart_tv) {
		this.addToCart_tv = addToCart_tv;
	}

	public ImageView getGoods_number_sub_iv() {
		return goods_number_sub_iv;
	}

	public void setGoods_number_sub_iv(ImageView goods_number_sub_iv) {
		this.goods_number_sub_iv = goods_number_sub_iv;
	}

	public LinearLayout getOpt_layout() {
		return opt_layout;
	}

	public void setOpt_layout(LinearLayout opt_layout) {
		this.opt_layout = opt_layout;
	}
}
