/*
 * Caches the raw message response under a category through HomeFragmentConfig and decodes it into
 * a map. The map holds a "categories" list of NamedEntity and a "messages" list of MessageModel.
 * Decoding lives in the public static parseMessages, which needs neither an instance nor a
 * Context. A JSON syntax error does not propagate: it leaves the map empty.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.HomeFragmentConfig;
import com.cydatra.android.community.model.MessageModel;
import com.cydatra.android.community.model2.NamedEntity;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityMessageParser implements ResponseParser {
	/**
	 * Key under which the raw body is cached; it is passed unchanged to saveCommunityData.
	 */
	private String category = "";

	public CommunityMessageParser(String category) {
		this.category = category;
	}

	/**
	 * Returns an empty map when data is missing or the body is not valid JSON. When data exists,
	 * "categories" is always a list, possibly empty. "messages" is null if its array is missing or
	 * empty.
	 */
	public static Map<String, Object> parseMessages(String datas) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			// This constructor is the only call in the block that throws JSONException, so
			// malformed input comes back as an empty map.
			JSONObject dataObj = new JSONObject(datas).optJSONObject("data");
			if (!CommonUtils.isEmpty(dataObj)) {
				JSONArray categorys = dataObj.optJSONArray("categories");
				JSONArray messages = dataObj.optJSONArray("messages");
				
				List<NamedEntity> categoryList = new ArrayList<NamedEntity>();
				if (!CommonUtils.isEmpty(categorys)) {
					for (int i = 0; i < categorys.length(); i++) {
						JSONObject categoryObj = categorys.optJSONObject(i);
						String category = categoryObj.optString("category");
						NamedEntity namedEntity = new NamedEntity();
						namedEntity.setName(category);
						categoryList.add(namedEntity);
					}
				}
				
				List<MessageModel> messageList = null;
				if (!CommonUtils.isEmpty(messages)) {
					messageList = new ArrayList<MessageModel>();
					for (int i = 0; i < messages.length(); i++) {
						JSONObject messageObj = messages.optJSONObject(i);
						String title = messageObj.optString("title");
						String category = messageObj.optString("category");
						String date = messageObj.optString("date");
						String action = messageObj.optString("action");
						MessageModel messageModel = new MessageModel();
						messageModel.setCategory(category);
						messageModel.setAction(action);
						messageModel.setDate(date);
						messageModel.setTitle(title);
						messageModel.setMsgId(messageObj.optLong("messageId"));
						messageList.add(messageModel);
					}
				}
				
				map.put("categories", categoryList);
				map.put("messages", messageList);
			}
		} catch (JSONException e) {
			// DO-NOTHING
		}
		return map;
	}

	@Override
	public IndexedValue parse(Context context, String data) {
		// The check is a plain substring test: any non-empty body containing the text "data"
		// anywhere is cached, even one without a data key.
		if (!CommonUtils.isEmpty(data) && data.contains("data")) {
			HomeFragmentConfig.getInstance(context).saveCommunityData(category, data, context);
		}
		// Decoding runs whether or not the body was cached, and the index is always 1. Callers
		// cannot tell an empty response from a malformed one by the index.
		Map<String, Object> map = CommunityMessageParser.parseMessages(data);
		return new IndexedValue(1, map);
	}
}
