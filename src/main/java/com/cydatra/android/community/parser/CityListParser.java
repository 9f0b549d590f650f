package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.dao.CityDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.City;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListParser implements ResponseParser {
	@Override
	public IndexedValue parse(Context paramContext, String paramString)
			throws JSONException {
		// The strict get accessors throw JSONException on a missing cities array or a missing
		// code, name, hot or index field, so nothing is stored; shop alone is optional and
		// defaults to 0.
		JSONArray jsonArray = new JSONObject(paramString)
				.getJSONArray("cities");

		ArrayList cityList = new ArrayList();
		for (int i = 0; i < jsonArray.length(); ++i) {
			JSONObject jsonObject = (JSONObject) jsonArray.get(i);
			String code = jsonObject.getString("code");
			String name = jsonObject.getString("name");
			int hot = jsonObject.getInt("hot");
			String index = jsonObject.getString("index");
			int isStore = jsonObject.optInt("shop");
			City localCity = new City();
			localCity.setCode(code);
			localCity.setName(name);
			localCity.setHot(hot);
			localCity.setIndex(index);
			localCity.setShop(isStore);
			cityList.add(localCity);
		}

		CityDao localCityDao = (CityDao) DaoFactory.getInstance(paramContext)
				.getDao(1);
		// The table is cleared only after the whole list has parsed, then refilled, so the stored
		// cities are replaced rather than merged.
		localCityDao.deleteAll();
		localCityDao.insertAll(cityList);
		UserConfig localUserConfig = UserConfig.getInstance(paramContext);
		localUserConfig.setLoginTime(System.currentTimeMillis());
		localUserConfig.save(paramContext);
		return new IndexedValue(1, null);
	}
}
