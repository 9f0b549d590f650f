/*
 * Parses a page of orders into totalPage and an Order list built from the orders array. Each order
 * takes its code, name and logo from its store object and may get a process list of SortableItem.
 * The result map holds totalPage and list, and list is null when orders is empty. An empty data
 * object yields an empty map with neither key.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.Order;
import com.cydatra.android.community.model2.SortableItem;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListParser implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {
		
		JSONObject rootJson = new JSONObject(body);
		
		JSONObject dataJson = rootJson.optJSONObject("data"); // 数据对象
		
		if(CommonUtils.isEmpty(dataJson)){
			// Returns an empty map rather than null, so callers reading totalPage or list get null
			// from the map instead of a null result.
			return new IndexedValue(1, new HashMap<String, Object>());
		}else{
			
			// Defaults to 0 when totalPage is missing or not numeric.
			int totalPage = dataJson.optInt("totalPage");
			JSONArray array = dataJson.optJSONArray("orders");
			
			List<Order> sortables = null;
			if(!CommonUtils.isEmpty(array)){
				sortables = new ArrayList<Order>();
				for(int i=0; i<array.length(); i++){
					
					JSONObject json = array.optJSONObject(i);
					
					int canComment = json.optInt("canComment");
					String orderCode = json.optString("orderCode");
					
					JSONObject storeJson = json.optJSONObject("store");
					// Store fields start as empty strings, so an order without a store object
					// still gets non-null code, name and logo.
					String storeCode = "";
					String shopName = "";
					String logo = "";
					
					if(!CommonUtils.isEmpty(storeJson)){
						storeCode = storeJson.optString("code");
						shopName = storeJson.optString("name");
						logo = storeJson.optString("logo");
					}
					
					String address = json.optString("address");
					String tel = json.optString("phone");
					int invoiceFlag = json.optInt("invoiceFlag");
					String invoice = json.optString("invoice");
					String needs = json.optString("needs");
					// salesPrice and totalPrice both come from the same totalPrice field; the
					// first is kept as a number, the second is stored after
					// CommonUtils.formatPrice.
					double salesPrice = json.optDouble("totalPrice");
					double totalPrice = json.optDouble("totalPrice");
					int onSiteFees = json.optInt("onSiteFees");
					
					// orderTime is stored as the order date, and status as an int that defaults to
					// 0.
					String orderDate = json.optString("orderTime");
					int status = json.optInt("status");
					
					Order order = new Order();
					order.setCanComment(canComment);
					
					order.setAddress(address);
					order.setStoreCode(storeCode);
					order.setInvoice(invoice);
					order.setInvoiceFlag(invoiceFlag);
					order.setLogo(logo);
					order.setOnSiteFees(onSiteFees);
					order.setName(shopName);
					
					order.setOrderCode(orderCode);
					order.setOrderDate(orderDate);
					order.setSalesPrice(salesPrice);
					order.setTotalPrice(CommonUtils.formatPrice(totalPrice));
					order.setNeeds(needs);
					
					order.setStatus(status);
					order.setTel(tel);
					order.setSendFees(json.optInt("sendFees"));
					order.setPay(json.optString("pay"));
					order.setShouldReminder(json.optInt("canRemind"));
					// 预计送达时间
					order.setExpectedSendTime(json.optString("deliveryTime"));
					
					// 解析进度列表 --- start
					JSONArray processArray = json.optJSONArray("process");
					// An order whose process array is empty gets no process list set; each step
					// maps time to label, desc to note and status to rank.
					if(!CommonUtils.isEmpty(processArray)){
						
						List<SortableItem> sortList = new ArrayList<SortableItem>();
						for(int j=0; j<processArray.length(); j++){
							
							JSONObject processJson = processArray.optJSONObject(j);
							
							String time = processJson.optString("time");
							String desc = processJson.optString("desc");
							int rank = processJson.optInt("status");
							
							SortableItem item = new SortableItem();
							item.setLabel(time);
							item.setNote(desc);
							item.setRank(rank);
							
							sortList.add(item);
						}
						order.setProcessList(sortList);
					}
					// 解析进度列表 --- end
					
					sortables.add(order);
				}
			}
			
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("totalPage", totalPage);
			result.put("list", sortables);
			
			return new IndexedValue(1, result);
		}
	}
}
