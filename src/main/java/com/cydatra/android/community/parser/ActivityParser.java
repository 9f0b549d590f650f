/*
 * Reads the "data" object of a JSON response and copies its activity fields into a Banner wrapped
 * in a ParseResult. When "data" is missing or empty, the result carries null instead. Malformed
 * text surfaces as a JSONException from the JSONObject constructor.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model2.Banner;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.ParseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityParser implements ResponseParser {

	@Override
	public ParseResult parse(Context context, String responseContent) throws JSONException {
        JSONObject root = new JSONObject(responseContent);
        JSONObject data = root.optJSONObject("data");
        if(CommonUtils.isEmpty(data)){
            return new ParseResult(1, null);
        }

        // optLong yields 0 when "activityId" is missing, so the id becomes the string "0" rather
        // than an empty string.
        String book = data.optLong("activityId") + "";
        String filter = data.optString("flag");
        String descr = data.optString("title");
        String publisher = data.optString("url");
        Integer insid = data.optInt("isShare");
        Banner activity = new Banner();
        activity.setActivityId(book);
        activity.setFlag(filter);
        activity.setTitle(descr);
        activity.setUrl(publisher);
        activity.setIsShare(insid);
		return new ParseResult(1, activity);
	}
}
