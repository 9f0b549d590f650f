/*
 * Extracts data.imageUrl from a JSON response and returns it in a ParseResult. A missing or empty
 * "data" object yields the empty string rather than null.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.ParseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUrlParser implements ResponseParser {

	@Override
	public ParseResult parse(Context context, String responseContent) throws JSONException {
        JSONObject root = new JSONObject(responseContent);
        JSONObject data = root.optJSONObject("data");
        String imageUrl = "";
        if(!CommonUtils.isEmpty(data)){
            imageUrl = data.optString("imageUrl");
        }
		return new ParseResult(1, imageUrl);
	}
}
