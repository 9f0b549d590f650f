package com.cydatra.android.community.model;

import java.io.Serializable;

/**
 * One goods line of an order.
 */
public class OrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private double numPrice;
	private int quantity;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getNumPrice() {
		return numPrice;
	}

	public void setNumPrice(double numPrice) {
		this.numPrice = numPrice;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
