/*
 * Serializable holder for one price entry's id, selection flag and image; PriceSaveHandler reads
 * the id and the image to attach the picture to an upload.
 */
package com.cydatra.android.community.activity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * holder 中保存的类型
 */
class PriceImage implements Serializable {
	
	private long priceId;
	private boolean selected;
	private Bitmap image;
	
	public long getPriceId() {
		return priceId;
	}
	public void setPriceId(long priceId) {
		this.priceId = priceId;
	}
	public void setImage(Bitmap image) {
		this.image = image;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public boolean getSelected() {
		return selected;
	}
	public Bitmap getImage() {
		return image;
	}
}
