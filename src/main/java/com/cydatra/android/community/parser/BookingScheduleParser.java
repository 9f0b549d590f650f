/*
 * Builds a schedule map from the response. It holds parallel arrays of display and real day
 * strings under disDays and realDays. It also holds per-day time arrays under disTimes and
 * realTimes, keyed by the display day and the real day respectively. When data or its dates array
 * is empty, the returned map has no keys at all.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;
import com.mirevik.android.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingScheduleParser implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {
		
		JSONObject rootJson = new JSONObject(body);
		// Logs the full parsed response text through LogUtil.error before any field is read.
		LogUtil.error(rootJson.toString());
		JSONObject dataJson = rootJson.optJSONObject("data");
		
		Map<String, Object> resultMap = new HashMap<String, Object>();
		
		if(CommonUtils.isEmpty(dataJson)){
			return new IndexedValue(1, resultMap);
		}
		
		JSONArray array = dataJson.optJSONArray("dates");  // 获取日期数组
		
		if(!CommonUtils.isEmpty(array)){
			
			// Both day arrays are sized to the whole dates array, so an entry skipped below leaves
			// null at its index; for an entry A followed by one with a blank rd, disDays becomes
			// [A, null].
			String[] disDays = new String[array.length()];  // 显示的数组
			String[] realDays = new String[array.length()]; // 真实的数组
			Map<String, String[]> disTimes = new HashMap<String, String[]>(); // 显示的时间列表
			Map<String, String[]> realTimes = new HashMap<String, String[]>(); // 真实的时间列表
			
			for(int i=0; i<array.length(); i++){
				
				JSONObject timeJson = array.optJSONObject(i);
				
				String disDay = timeJson.optString("dd");
				String realDay = timeJson.optString("rd");
				
				if(CommonUtils.isBlank(disDay) || CommonUtils.isBlank(realDay)) continue;
				
				disDays[i] = disDay;
				realDays[i] = realDay;
				
				// 获取时间数组 --------- start
				JSONArray timeArray = timeJson.optJSONArray("times");
				
				if(!CommonUtils.isEmpty(timeArray)){
					
					String[] disDayTimes = new String[timeArray.length()];
					String[] realDayTimes = new String[timeArray.length()];
					
					for(int j=0; j<timeArray.length(); j++){
						
						JSONObject dayTimeJson = timeArray.optJSONObject(j);
						
						String disTime = dayTimeJson.optString("dt");
						String realTime = dayTimeJson.optString("rt");
						
						disDayTimes[j] = disTime;
						realDayTimes[j] = realTime;
					}
					
					// A day whose times array is empty gets no map entry, and a repeated day key
					// overwrites the earlier entry's times.
					disTimes.put(disDay, disDayTimes);
					realTimes.put(realDay, realDayTimes);
				}
				// 获取时间数组 --------- end
				
			} // end for i 
			
			resultMap.put("realDays", realDays);
			resultMap.put("disDays", disDays);
			
			resultMap.put("realTimes", realTimes);
			resultMap.put("disTimes", disTimes);
			
			return new IndexedValue(1, resultMap);
		}else{
			
			return new IndexedValue(1, resultMap);
		}
	}
}
