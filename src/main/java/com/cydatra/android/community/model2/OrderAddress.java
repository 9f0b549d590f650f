package com.cydatra.android.community.model2;

import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;

/**
 * An order delivery address, stored in TB_ORDER_ADDRESS.
 */
@Table(name = "TB_ORDER_ADDRESS")
public class OrderAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id(strategy = "AUTOINCREMENT")
	@Column(name = "ID")
	private Integer id;
	@Column(name = "NAME")
	private String name;
	@Column(name = "PHONE")
	private String phone;
	@Column(name = "ADDRESS")
	private String address;
}
