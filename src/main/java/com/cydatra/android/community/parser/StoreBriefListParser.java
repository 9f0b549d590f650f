/*
 * Maps data.stores into a list of Link objects wrapped in an IndexedValue, giving a null payload
 * when data or stores is missing or empty.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model2.Link;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreBriefListParser implements ResponseParser {

	@Override
	public IndexedValue parse(Context context, String resp)
			throws JSONException {
		JSONObject respJSON = new JSONObject(resp).optJSONObject("data");
		IndexedValue value;
		if (CommonUtils.isEmpty(respJSON)) {
			value = new IndexedValue(1, null);
		} else {
			JSONArray stores = respJSON.optJSONArray("stores");
			if (!CommonUtils.isEmpty(stores)) {
				JSONObject child;
				Link link = null;
				List<Link> list = new ArrayList<Link>();
				// Entries keep the order of the stores array.
				for (int i = 0; i < stores.length(); i++) {
					child = stores.optJSONObject(i);
					// Link fields carry store values: title is the store code, subtitle the name,
					// url the logo, page the onSiteFlag and size the typeId, so readers must use
					// this same mapping.
					link = new Link();
					link.setTitle(child.optString("code"));
					link.setSubtitle(child.optString("name"));
					link.setUrl(child.optString("logo"));
					link.setPage(child.optInt("onSiteFlag"));
					link.setSize(child.optInt("typeId"));
					list.add(link);
				}
				value = new IndexedValue(1, list);
			} else {
				value = new IndexedValue(1, null);
			}
		}

		return value;
	}
}
