/*
 * Stores the default community in CommunityConfig_Preferences as its toString text and rebuilds it
 * by parsing that text as JSON. Restoring depends on toString producing JSON with matching keys,
 * and only address, code, latitude, longitude and name come back.
 */
package com.cydatra.android.community.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.store.CommonUtils;
import com.mirevik.android.util.LogUtil;

import org.json.JSONObject;

public class DefaultCommunityConfig {
	
	public static void saveDefaultCommunity(Context context, Community defCommunity){
		// A null community is ignored, leaving any stored value as it was.
		if(defCommunity != null){
			String defCommunityStr = defCommunity.toString();
			
			LogUtil.error("defCommunityStr --saveDefaultCommunityConfig--- " + defCommunityStr);
			
			SharedPreferences sp = getPreferences(context);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("DEFAULT_COMMUNITY", defCommunityStr);
			// commit writes synchronously before returning.
			editor.commit();
		}
	}
	
	public static Community getDefaultCommunity(Context context){
		try{
			SharedPreferences sp = getPreferences(context);
			String defCommunityStr = sp.getString("DEFAULT_COMMUNITY", "");
			
			LogUtil.error("---- defaultStr ---getDefaultCommunity- " + defCommunityStr);

			// An absent key reads as empty, so nothing is parsed and null is returned.
			if(!CommonUtils.isEmpty(defCommunityStr)){
				JSONObject defCommunityJson = new JSONObject(defCommunityStr);

				Community defCommunity = new Community();
				defCommunity.setAddress(defCommunityJson.optString("address"));
				defCommunity.setCode(defCommunityJson.optString("code"));
				// optDouble yields NaN when the key is missing or not numeric.
				defCommunity.setLatitude(defCommunityJson.optDouble("latitude"));
				defCommunity.setLongitude(defCommunityJson.optDouble("longitude"));
				defCommunity.setName(defCommunityJson.optString("name"));

				return defCommunity;
			}
		}catch(Exception e){

		}
		// Reached for an empty value or when any step throws, so callers must handle null.
		return null;
	}
	
	private static SharedPreferences getPreferences(Context context){
		return context.getSharedPreferences("CommunityConfig_Preferences",Context.MODE_PRIVATE);
	}
}
