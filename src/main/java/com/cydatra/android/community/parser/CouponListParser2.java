/*
 * Converts the coupons array of the response's data object into ProfileDetail objects and returns
 * them in an IndexedValue. The result is null when data is missing or the coupons array is empty.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model2.ProfileDetail;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListParser2 implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {
		
		JSONObject rootJson = new JSONObject(body);
		
		JSONObject dataJson = rootJson.optJSONObject("data"); // 数据对象
		
		// Only a missing or non-object data is caught here; an empty object falls through and
		// yields a null list below.
		if(dataJson == null){
			return new IndexedValue(1, null);
		}else{
			
			JSONArray array = dataJson.optJSONArray("coupons");
			
			List<ProfileDetail> sortables = null;
			
			if(!CommonUtils.isEmpty(array)){
				
				sortables = new ArrayList<ProfileDetail>();
				for(int i=0; i<array.length(); i++){
					
					JSONObject json = array.optJSONObject(i);
					
					String label = json.optString("title");
					String body1 = json.optString("code");
					double body2 = json.optDouble("fees");
					
					// Coupon fields are stored in ProfileDetail slots: code as name, title as
					// address, and fees as latitude, which is NaN when fees is missing.
					ProfileDetail sortable = new ProfileDetail();
					sortable.setName(body1);
					sortable.setAddress(label);
					sortable.setLatitude(body2);
					
					sortables.add(sortable);
				}
			}
			
			return new IndexedValue(1, sortables);
		}
	}
}
