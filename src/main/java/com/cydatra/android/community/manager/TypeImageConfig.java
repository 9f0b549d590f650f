/*
 * String key-value store over TypeImageConfig_Preferences; a missing key reads as an empty string,
 * and saves commit synchronously.
 */
package com.cydatra.android.community.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class TypeImageConfig {
	
	private static SharedPreferences getPreferences(Context context){
		return context.getSharedPreferences("TypeImageConfig_Preferences", Context.MODE_PRIVATE);
	}
	
	public static String getTypeImage(Context context, String key){
		SharedPreferences sp = getPreferences(context);
		return sp.getString(key, "");
	}
	
	/**
	 * The argument order differs from getTypeImage, with key and value before the context.
	 */
	public static void saveTypeImage(String key, String value, Context context){
		SharedPreferences sp = getPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
