/*
 * Returns the "radius" field of the response's data object as a string in a ParseResult, or null
 * when "data" is missing or empty. A numeric radius becomes its text form through optString.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.ParseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RadiusParser implements ResponseParser {

	@Override
	public ParseResult parse(Context context, String responseContent) throws JSONException {
		JSONObject jsonObj = new JSONObject(responseContent);
		
		JSONObject dataObj = jsonObj.optJSONObject("data");
		if (CommonUtils.isEmpty(dataObj)) {
			return new ParseResult(1, null);
		}
		String radius = dataObj.optString("radius");
		return new ParseResult(1, radius);
	}
}
