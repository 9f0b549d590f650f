/*
 * Parses a store-list response into a map with two entries. "typeList" holds the StoreType
 * entries, and "storeMap" groups NStore entries by each store's "childType". Both structures are
 * created before parsing, so a missing array leaves them empty rather than null. Within each
 * group, stores keep their order from the response.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.StoreType;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.ParseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreListParser implements ResponseParser { //解析商家列表

	@Override
	public ParseResult parse(Context context, String responseContent) throws JSONException {
		JSONObject jsonObj = new JSONObject(responseContent);
		JSONObject datatObj = jsonObj.optJSONObject("data");
		JSONArray typeListArr = datatObj.optJSONArray("typeList");
		JSONArray storeList = datatObj.optJSONArray("storeList");
		
		List<StoreType> typeList = new ArrayList<StoreType>();
		Map<Integer, List<NStore>> storeMap = new HashMap<Integer, List<NStore>>();
		
		if (!CommonUtils.isEmpty(typeListArr)) {
			JSONObject object;
			for (int i=0; i<typeListArr.length(); i++) {
				object = typeListArr.optJSONObject(i) ;
				StoreType type = new StoreType();
				String category = object.optString("category");
				int typeId = object.optInt("typeId");
				String typeName = object.optString("typeName");
				String typeIcon = object.optString("typeIcon");
				type.setCategory(category);
				type.setTypeId(typeId);
				type.setTypeName(typeName);
				type.setIcon(typeIcon);
				typeList.add(type);
			}
		}
		
		if (!CommonUtils.isEmpty(storeList)) {
			for (int i=0;i<storeList.length();i++) {
				JSONObject object = storeList.optJSONObject(i) ;
				// childType serves both as the grouping key and as the store's typeId. A missing
				// value gives 0, so all such stores land together under key 0.
				int childType = object.optInt("childType");
				NStore storee = new NStore();
				String phone1 = object.optString("phone1");
				storee.setPhone1(phone1);
				String name = object.optString("name");
				storee.setStoreName(name);
				NStore.CompositeId id = new NStore.CompositeId();
				// The id gets a null community code and flag -1; only the code and childType come
				// from the entry.
				id.setCommunityCode(null);
				id.setFlag(-1);
				String code = object.optString("code");
				id.setStoreCode(code);
				id.setTypeId(childType);
				storee.setId(id);
				// The first store with a given childType creates that type's list, and later
				// stores of the same type append to it. For example, types 3, 5, 3 give key 3 with
				// two stores and key 5 with one.
				List<NStore> typelist = storeMap.get(childType);
				if (typelist == null) {
					typelist = new ArrayList<NStore>();
					storeMap.put(childType, typelist);
				}
				typelist.add(storee);
			}
		}
		
        Map<String,Object> resultMap = new HashMap<String,Object>();
		resultMap.put("storeMap", storeMap);
		resultMap.put("typeList", typeList);
		return new ParseResult(1, resultMap);
	}
}
