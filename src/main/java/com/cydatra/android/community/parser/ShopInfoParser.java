/*
 * Parses store details into a Shop. On every call it also pushes selected values into the
 * StoreDetailHolder and CommunityConfig singletons obtained with the context, then calls save on
 * the config. When data is empty, the Shop is null but the singletons still receive the defaults:
 * empty strings, zeros and an empty picture list. These side effects happen before the return, so
 * each call to parse changes this shared state.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.manager.CommunityConfig;
import com.cydatra.android.community.model.Shop;
import com.cydatra.android.community.model.StorePic;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;
import com.cydatra.android.community.store.StoreDetailHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfoParser implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {
		
		JSONObject rootJson = new JSONObject(body);
		JSONObject dataJson = rootJson.optJSONObject("data");
		
		// These locals live outside the data block because they feed the singletons below; their
		// initial values are what the singletons get when data is empty.
		JSONArray attrScoreList = null;
		String licenceFile = "";
		String account = "";
		int version = 0;
		int level = 0;
		
		Shop shop = null;
		
		if(!CommonUtils.isEmpty(dataJson)){
			// 图片列表
			attrScoreList = dataJson.optJSONArray("picList");
			
			// 商铺信息
			Long storeId = dataJson.optLong("storeId");
			String storeCode = dataJson.optString("storeCode");
			account = dataJson.optString("userPhone");
			String storeName = dataJson.optString("storeName");
			int shopTypeCode = dataJson.optInt("storeType");
			String shopType = dataJson.optString("typeName");
			// level holds goodsMode and version holds statusFlag; both go to the Shop here and
			// later to CommunityConfig.
			level = dataJson.optInt("goodsMode");
			String district = dataJson.optString("city");
			String address = dataJson.optString("address");
			String phone1 = dataJson.optString("phone1");
			String phone2 = dataJson.optString("phone2");
			String serviceDesc = dataJson.optString("serviceDesc");
			int onsiteFlag = dataJson.optInt("onSiteFlag");
			licenceFile = dataJson.optString("licencePic");
			// A missing longitude or latitude becomes NaN boxed into Double, and a missing storeId
			// or matchingRadius becomes 0.
			Double longitude = dataJson.optDouble("longitude");
			Double latitude = dataJson.optDouble("latitude");
			Long matchingRadius = dataJson.optLong("matchingRadius");
			version = dataJson.optInt("statusFlag");
			String openTime = dataJson.optString("openTime");
			String closeTime = dataJson.optString("closeTime");
			int sendFees = dataJson.optInt("sendFees");
			int onSiteFees = dataJson.optInt("onSiteFees");
			int onSiteSpeed = dataJson.optInt("onSiteSpeed");
			
			shop = new Shop();
			shop.setStoreId(storeId);
			shop.setUserPhone(account);
			shop.setStoreCode(storeCode);
			// Name, city, address, phones and service description go through
			// CommonUtils.nullToEmpty; the other strings are stored as read.
			shop.setStoreName(CommonUtils.nullToEmpty(storeName));
			shop.setStoreType(shopTypeCode);
			shop.setTypeName(shopType);
			shop.setCity(CommonUtils.nullToEmpty(district));
			shop.setAddress(CommonUtils.nullToEmpty(address));
			shop.setPhone1(CommonUtils.nullToEmpty(phone1));
			shop.setPhone2(CommonUtils.nullToEmpty(phone2));
			shop.setServiceDesc(CommonUtils.nullToEmpty(serviceDesc));
			shop.setOnSiteFlag(onsiteFlag);
			shop.setLongitude(longitude);
			shop.setLatitude(latitude);
			shop.setMatchingRadius(matchingRadius);
			shop.setStatusFlag(version);
			shop.setLicenceFile(licenceFile);
			shop.setOpenTime(openTime);
			shop.setCloseTime(closeTime);
			shop.setSendFees(sendFees);
			shop.setOnSiteFees(onSiteFees);
			shop.setOnSiteSpeed(onSiteSpeed);
			shop.setGoodsMode(level);
		}
		
		// 保存单例
		StoreDetailHolder storeDetailHolder = StoreDetailHolder.getInstance(context);
		
		// The holder receives the licencePic value and the statusFlag value, or their defaults
		// when data is empty.
		storeDetailHolder.setStoreName(licenceFile);
		storeDetailHolder.setGoodsMode(version);
				
		// 遍历图片属性
		if(!CommonUtils.isEmpty(attrScoreList)){
			
			// Each picture entry becomes a StorePic with picId, picFile and sort, where picId and
			// sort are 0 when missing.
			List<StorePic> pics = new ArrayList<StorePic>();
			for(int i=0; i<attrScoreList.length(); i++){
				
				JSONObject scoreJson = attrScoreList.optJSONObject(i);
				
				long picId = scoreJson.optLong("picId");
				int orderBy = scoreJson.optInt("sort");
				String picName = scoreJson.optString("picFile");
				
				StorePic pic = new StorePic();
				pic.setPicId(picId);
				pic.setPicFile(picName);
				pic.setSort(orderBy);
				
				pics.add(pic);
				
			} // end for
			
			storeDetailHolder.setPics(pics);
		}else{
			// An empty or absent picList still passes a new empty list to setPics, so the holder's
			// pictures are set on every call.
			storeDetailHolder.setPics(new ArrayList<StorePic>());
		}
		
		// 保存单例
		CommunityConfig communityConfig = CommunityConfig.getInstance(context);
		
		// save runs after all three setters, so it sees the updated level, account and version.
		communityConfig.setLevel(level);
		communityConfig.setAccount(account);
		communityConfig.setVersion(version);
		
		// 存储数据
		communityConfig.save(context);
		
		return new IndexedValue(1, shop);
	}
}
