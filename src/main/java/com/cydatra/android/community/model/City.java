package com.cydatra.android.community.model;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * Stored in TB_CITY with CODE as primary key. Keep serialVersionUID unchanged so
 * already-serialized cities still load.
 */
@Table(name = "TB_CITY")
public class City implements Serializable {
	private static final long serialVersionUID = 1L;
	
	@Column(name = "CODE", type = "TEXT")
	@Id
	private String code;// 编码
	@Column(name = "NAME", type = "TEXT")
	private String name;// 名称
	/**
	 * hot is an Integer and may be null; unboxing a null value throws.
	 */
	@Column(name = "HOT_FLAG", type = "INTEGER")
	private Integer hot;
	@Column(name = "INDEX_FLAG", type = "TEXT")
	private String index;// 索引
	/**
	 * shop is a primitive, so it reads as 0 when never set.
	 */
	@Column(name = "SHOP", type = "INTEGER")
	private int shop;
	
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the hot
	 */
	public Integer getHot() {
		return hot;
	}
	/**
	 * @return the index
	 */
	public String getIndex() {
		return index;
	}
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param hot the hot to set
	 */
	public void setHot(Integer hot) {
		this.hot = hot;
	}
	/**
	 * @param index the index to set
	 */
	public void setIndex(String index) {
		this.index = index;
	}
	/**
	 * @return the shop
	 */
	public int getShop() {
		return shop;
	}
	/**
	 * @param shop the shop to set
	 */
	public void setShop(int shop) {
		this.shop = shop;
	}
	
}
