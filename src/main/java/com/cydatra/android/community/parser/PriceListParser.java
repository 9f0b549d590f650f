/*
 * Parses a price-list response into a map with the data "status" and a list of PriceDetail under
 * "priceList". Each early return hands back the map in whatever state it has reached. It is empty
 * when the root or "data" is empty, and holds only "status" when the price array is missing or
 * empty, so callers must expect either key to be absent.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.ParseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceListParser implements ResponseParser {

	@Override
	public ParseResult parse(Context context, String responseContent) throws JSONException {
        Map<String, Object> resultMap = new HashMap<String,Object>();
		JSONObject jsonObj = new JSONObject(responseContent);
		if (CommonUtils.isEmpty(jsonObj)) {
			return new ParseResult(1, resultMap);
		}
		JSONObject dataObj = jsonObj.optJSONObject("data");
		if (CommonUtils.isEmpty(dataObj)) {
			return new ParseResult(1, resultMap);
		}
		// optInt gives 0 when "status" is missing, so an explicit 0 and an absent key look the
		// same to callers.
		int status = dataObj.optInt("status");
		resultMap.put("status",status);
		
		JSONArray priceList = dataObj.optJSONArray("priceList");
		if (CommonUtils.isEmpty(priceList)) {
			return new ParseResult(1, resultMap);
		}
		List<PriceDetail> list = new ArrayList<PriceDetail>();
		for (int i=0;i<priceList.length(); i++) {
			JSONObject obj = priceList.optJSONObject(i);
			PriceDetail price = new PriceDetail();
			String serviceName = obj.optString("serviceName");
			price.setName(serviceName);
			// The price is kept as text, exactly as optString returns it; it is not parsed as a
			// number here.
			String servicePrice = obj.optString("servicePrice");
			price.setPrice(servicePrice);
			long priceId = obj.optLong("priceId");
			price.setPriceId(priceId);
			int statusFlag = obj.optInt("statusFlag");
			price.setStatusFlag(statusFlag);
			String imageUrl = obj.optString("imageUrl");
			price.setImageUrl(imageUrl);
			list.add(price);
		}
        resultMap.put("priceList", list);
		return new ParseResult(1, resultMap);
	}
}
