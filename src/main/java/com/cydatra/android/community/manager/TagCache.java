package com.cydatra.android.community.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The store tags of the last store list, joined by commas, kept per community code and source
 * type in TagCache_Preferences; for community "C1" and type 3 the key is "C13TAG_CATEGORY".
 * A missing key reads as "".
 */
public class TagCache {

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("TagCache_Preferences",
				Context.MODE_PRIVATE);
	}

	public static String getTags(Context context, String key, int subKey) {
		SharedPreferences sp = getPreferences(context);
		return sp.getString(key + subKey + "TAG_CATEGORY", "");
	}

	public static void save(Context context, String key, int subKey, String tags) {
		SharedPreferences sp = getPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key + subKey + "TAG_CATEGORY", tags);
		editor.commit();
	}
}
