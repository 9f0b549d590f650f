/*
 * Builds one Order from the response's data object. It fills base fields, the coupon description,
 * the store comment as a Summary, the store name, a process list of SortableItem and a
 * UserAddress. Line items become a separate OrderDetail list, and the map holds the Order under
 * baseOrder and that list under itemList. Each nested part is read on its own, so a missing
 * sub-object only leaves its Order field unset. An empty data object yields a null value.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.Order;
import com.cydatra.android.community.model.OrderDetail;
import com.cydatra.android.community.model.UserAddress;
import com.cydatra.android.community.model2.SortableItem;
import com.cydatra.android.community.model2.Summary;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailParser implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {
		
		JSONObject rootJson = new JSONObject(body);
		JSONObject dataJson = rootJson.optJSONObject("data"); // 数据对象
		
		if(CommonUtils.isEmpty(dataJson)){
			return new IndexedValue(1, null);
		}else{
			
			String address = dataJson.optString("address");
			String needs = dataJson.optString("note");
			String tel = dataJson.optString("phone");
			// optInt truncates a fractional number, so an onSiteFees of 12.9 becomes 12; a missing
			// key gives 0.
			int onSiteFees = dataJson.optInt("onSiteFees"); 
			double totalPrice = dataJson.optDouble("totalPrice");
			
			Order order = new Order();
			
			order.setPay(dataJson.optString("pay"));
			order.setAddress(address);
			order.setOrderCode(dataJson.optString("orderCode"));
			order.setStoreCode(dataJson.optString("storeCode"));
			order.setNeeds(needs);
			order.setOnSiteFees(onSiteFees);
			order.setSendFees(dataJson.optInt("sendFees"));
			order.setTel(tel);
			
			// The raw total stays numeric in salesPrice, while totalPrice receives the
			// CommonUtils.formatPrice text of the same number; a missing totalPrice is read as
			// NaN.
			order.setSalesPrice(totalPrice);
			order.setTotalPrice(CommonUtils.formatPrice(totalPrice));
			
			order.setInvoice(dataJson.optString("invoice"));
			order.setInvoiceFlag(dataJson.optInt("invoiceFlag"));
			order.setCanComment(dataJson.optInt("canComment"));
			order.setFees(dataJson.optDouble("fees"));
			
			// 预计送达时间
			order.setExpectedSendTime(dataJson.optString("deliveryTime"));
			// 催单标记
			order.setShouldReminder(dataJson.optInt("canRemind"));
			
			// 属性列表 --- start
			JSONArray array = dataJson.optJSONArray("items");
			
			// Remains null when items is empty, and is then stored as null under itemList.
			List<OrderDetail> detailList = null;
			if(!CommonUtils.isEmpty(array)){
				detailList = new ArrayList<OrderDetail>();
				for(int i=0; i<array.length(); i++){
					
					JSONObject json = array.optJSONObject(i);
					
					String itemLabel = json.optString("name");
					double itemBody = json.optDouble("price");
					
					OrderDetail sortable = new OrderDetail();
					sortable.setName(itemLabel);
					// price goes to numPrice and cnt to quantity, defaulting to NaN and 0 when
					// absent.
					sortable.setNumPrice(itemBody);
					sortable.setQuantity(json.optInt("cnt"));
					
					detailList.add(sortable);
				}
			}
			// 属性列表 --- end
			
			// 解析优惠活动description --- start
			JSONObject couponJson = dataJson.optJSONObject("coupon");
			
			if(couponJson != null){
				order.setCouponDesc(couponJson.optString("description"));
			}
			// The coupon value is read from the top-level fees field, the same value passed to
			// setFees, and is set whether or not a coupon object exists.
			order.setCouponValue(dataJson.optDouble("fees"));
			// 解析优惠活动description --- end
			
			// 解析对门店评论 --- start
			JSONObject commentJson = dataJson.optJSONObject("comment");
			
			if(!CommonUtils.isEmpty(commentJson)){
				
				// The comment is packed into Summary slots: content as name, itemScore as count,
				// serviceScore as total and time as code.
				Summary comment = new Summary();
				comment.setName(commentJson.optString("content"));
				comment.setCount(commentJson.optInt("itemScore"));
				comment.setTotal(commentJson.optInt("serviceScore"));
				comment.setCode(commentJson.optString("time"));
				
				order.setComment(comment);
			}else{
				// Sets the comment to null explicitly when the response has no comment object.
				order.setComment(null);
			}
			// 解析对门店评论 --- end
			
			// 解析商铺名称
			JSONObject shopJson = dataJson.optJSONObject("store");
			// The store name is only set when a store object is present; otherwise setName is not
			// called.
			if(!CommonUtils.isEmpty(shopJson)){
				String shopName = shopJson.optString("name");
				order.setName(shopName);
			}
			
			// 解析进度列表 --- start
			JSONArray processArray = dataJson.optJSONArray("process");
			if(!CommonUtils.isEmpty(processArray)){
				
				List<SortableItem> sortList = new ArrayList<SortableItem>();
				for(int i=0; i<processArray.length(); i++){
					
					JSONObject processJson = processArray.optJSONObject(i);
					
					String time = processJson.optString("time");
					String desc = processJson.optString("desc");
					int rank = processJson.optInt("status");
					
					// Each process step maps time to label, desc to note and status to rank, in
					// array order.
					SortableItem item = new SortableItem();
					item.setLabel(time);
					item.setNote(desc);
					item.setRank(rank);
					
					sortList.add(item);
				}
				order.setProcessList(sortList);
			}
			// 解析进度列表 --- end
			
			// 地址信息
			JSONObject addressJson = dataJson.optJSONObject("addressInfo");
			if(!CommonUtils.isEmpty(addressJson)){
				UserAddress userAddress = new UserAddress();
				userAddress.setAddress(addressJson.optString("address"));
				userAddress.setAddressId(addressJson.optLong("addressId"));
				userAddress.setName(addressJson.optString("name"));
				userAddress.setPhone(addressJson.optString("phone"));
				order.setUserAddress(userAddress);
			}
			
			Map<String, Object> resultMap = new HashMap<String, Object>();
			resultMap.put("baseOrder", order);
			resultMap.put("itemList", detailList);
			
			return new IndexedValue(1, resultMap);
		}
	}
}
