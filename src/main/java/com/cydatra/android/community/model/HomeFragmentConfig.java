package com.cydatra.android.community.model;

import android.content.Context;

import com.cydatra.android.community.dao.HomePreferences;

/**
 * Process-wide wrapper over HomePreferences: the last home index, discover and community message
 * responses, kept per community code so the screens can show them before reloading.
 */
public class HomeFragmentConfig {

	private static HomeFragmentConfig instance;

	private HomeFragmentConfig() {
	}

	public synchronized static HomeFragmentConfig getInstance(Context context) {
		if (instance == null) {
			instance = new HomeFragmentConfig();
		}
		return instance;
	}

	public String getIndexData(String key, Context context) {
		return HomePreferences.getIndexTag(context, key);
	}

	public void saveIndexData(String key, String data, Context context) {
		HomePreferences.setIndexTag(context, key, data);
	}

	public String getDiscoverData(String key, Context context) {
		return HomePreferences.getDiscoverTag(context, key);
	}

	public void saveDiscoverData(String key, String data, Context context) {
		HomePreferences.setDiscoverTag(context, key, data);
	}

	public String getCommunityData(String key, Context context) {
		return HomePreferences.getCommunityTag(context, key);
	}

	public void saveCommunityData(String key, String data, Context context) {
		HomePreferences.setCommunityTag(context, key, data);
	}
}
