/*
 * Parses the cities array into City objects, replaces the whole city table with them and records
 * the current time in UserConfig. The returned IndexedValue has index 1 and a null value.
 */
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
	public IndexedValue parse(Context context, String body)
			throws JSONException {
		// getJSONArray, getString and getInt throw JSONException when a field is missing. One
		// incomplete city therefore aborts the parse before the table is touched. Only shop is
		// optional, and it defaults to 0.
		JSONArray jsonArray = new JSONObject(body)
				.getJSONArray("cities");

		ArrayList cityList = new ArrayList();
		for (int i = 0; i < jsonArray.length(); ++i) {
			JSONObject jsonObject = (JSONObject) jsonArray.get(i);
			String code = jsonObject.getString("code");
			String name = jsonObject.getString("name");
			int hot = jsonObject.getInt("hot");
			String index = jsonObject.getString("index");
			int isStore = jsonObject.optInt("shop");
			City city = new City();
			city.setCode(code);
			city.setName(name);
			city.setHot(hot);
			city.setIndex(index);
			city.setShop(isStore);
			cityList.add(city);
		}

		CityDao cityDao = (CityDao) DaoFactory.getInstance(context)
				.getDao(1);
		// Delete runs before insert, so afterwards the table holds exactly this response's list
		// and nothing left from an earlier one.
		cityDao.deleteAll();
		cityDao.insertAll(cityList);
		UserConfig config = UserConfig.getInstance(context);
		config.setLoginTime(System.currentTimeMillis());
		config.save(context);
		return new IndexedValue(1, null);
	}
}
