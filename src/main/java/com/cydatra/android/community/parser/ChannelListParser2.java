/*
 * Turns a channel-list response into a list of MenuItem objects, one per element of data.channels,
 * wrapped in an IndexedValue. A missing or empty data object or channels array yields a null
 * payload rather than an empty list.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model2.MenuItem;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelListParser2 implements ResponseParser {

	@Override
	public IndexedValue parse(Context context, String resp)
			throws JSONException {
		JSONObject respJSON = new JSONObject(resp).optJSONObject("data");
		List<MenuItem> items = null;
		IndexedValue value;
		if (CommonUtils.isEmpty(respJSON)) {
			value = new IndexedValue(1, null);
		} else {
			JSONArray channelArr = respJSON.optJSONArray("channels");
			// When channels is absent or empty, items stays null, so callers receive null and not
			// an empty list.
			if (!CommonUtils.isEmpty(channelArr)) {
				items = new ArrayList<MenuItem>();
				JSONObject child = null;
				MenuItem item;
				int id;
				String recommImageUrl;
				String imageUrl;
				String title;
				int isRecommended;
				int sort;
				for (int i = 0; i < channelArr.length(); i++) {
					child = channelArr.optJSONObject(i);
					id = child.optInt("channelId");
					recommImageUrl = child.optString("recommImageUrl");
					imageUrl = child.optString("imageUrl");
					title = child.optString("title");
					isRecommended = child.optInt("isRecommended");
					sort = child.optInt("sort");
					// MenuItem fields carry channel data: description holds imageUrl, imageUrl
					// holds recommImageUrl, count holds isRecommended, status holds sort, url
					// holds category and token holds action.
					item = new MenuItem();
					item.setId(id);
					item.setDescription(imageUrl);
					item.setImageUrl(recommImageUrl);
					item.setCount(isRecommended);
					item.setStatus(sort);
					item.setName(title);
					item.setUrl(child.optString("category"));
					item.setToken(child.optString("action"));
					items.add(item);
				}
			}
			value = new IndexedValue(1, items);
		}

		return value;
	}
}
