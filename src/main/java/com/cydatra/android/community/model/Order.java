package com.cydatra.android.community.model;

import com.cydatra.android.community.model2.SortableItem;
import com.cydatra.android.community.model2.Summary;

import java.io.Serializable;
import java.util.List;

/**
 * An order as read from the order, order list and order detail responses.
 */
public class Order implements Serializable {
	private static final long serialVersionUID = 1L;

	private String orderCode;
	private String orderDate;
	private String expectedSendTime;
	private int status;
	private String pay;
	private String storeCode;
	private String name;// 店铺名
	private String logo;
	private String tel;
	private String address;
	private String needs;
	private String invoice;
	private int invoiceFlag;
	private String totalPrice;
	private double salesPrice;
	private double fees;
	private int sendFees;
	private int onSiteFees;
	private String couponDesc;
	private double couponValue;
	private int canComment;
	private int shouldReminder;
	private Summary comment;
	private UserAddress userAddress;
	private List<SortableItem> processList;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getExpectedSendTime() {
		return expectedSendTime;
	}

	public void setExpectedSendTime(String expectedSendTime) {
		this.expectedSendTime = expectedSendTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNeeds() {
		return needs;
	}

	public void setNeeds(String needs) {
		this.needs = needs;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public int getInvoiceFlag() {
		return invoiceFlag;
	}

	public void setInvoiceFlag(int invoiceFlag) {
		this.invoiceFlag = invoiceFlag;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public double getSalesPrice() {
		return salesPrice;
	}

	public void setSalesPrice(double salesPrice) {
		this.salesPrice = salesPrice;
	}

	public double getFees() {
		return fees;
	}

	public void setFees(double fees) {
		this.fees = fees;
	}

	public int getSendFees() {
		return sendFees;
	}

	public void setSendFees(int sendFees) {
		this.sendFees = sendFees;
	}

	public int getOnSiteFees() {
		return onSiteFees;
	}

	public void setOnSiteFees(int onSiteFees) {
		this.onSiteFees = onSiteFees;
	}

	public String getCouponDesc() {
		return couponDesc;
	}

	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}

	public double getCouponValue() {
		return couponValue;
	}

	public void setCouponValue(double couponValue) {
		this.couponValue = couponValue;
	}

	public int getCanComment() {
		return canComment;
	}

	public void setCanComment(int canComment) {
		this.canComment = canComment;
	}

	public int getShouldReminder() {
		return shouldReminder;
	}

	public void setShouldReminder(int shouldReminder) {
		this.shouldReminder = shouldReminder;
	}

	public Summary getComment() {
		return comment;
	}

	public void setComment(Summary comment) {
		this.comment = comment;
	}

	public UserAddress getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(UserAddress userAddress) {
		this.userAddress = userAddress;
	}

	public List<SortableItem> getProcessList() {
		return processList;
	}

	public void setProcessList(List<SortableItem> processList) {
		this.processList = processList;
	}
}
