/*
 * Keeps per-tag integer settings in StoreConfig_Preferences. Each key is the tag id followed by a
 * suffix, so tag 12's type id is stored under "12TAG_TYPE_ID". Unset keys read as 0, and every
 * save commits synchronously.
 */
package com.cydatra.android.community.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class TagPrefs {

	public static int getTagTypeId(Context context, int tagId) {
		SharedPreferences sp = getPreferences(context);
		// The suffix keeps the type, submit and video values apart for the same tag id.
		return sp.getInt(tagId + "TAG_TYPE_ID", 0);
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("StoreConfig_Preferences",
				Context.MODE_PRIVATE);
	}

	/**
	 * Overwrites any earlier value for this tag, and the value is readable through getTagTypeId
	 * once commit returns.
	 */
	public static void saveTagTypeId(Context context, int tagId, int tagTypeId) {
		SharedPreferences sp = getPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(tagId + "TAG_TYPE_ID", tagTypeId);
		editor.commit();
	}

	public static int getTagSubmitId(Context context, int tagId) {
		SharedPreferences sp = getPreferences(context);
		return sp.getInt(tagId + "TAG_SUBMIT_ID", 0);
	}

	public static void saveTagSubmitId(Context context, int tagId,
			int tagSubmitId) {
		SharedPreferences sp = getPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(tagId + "TAG_SUBMIT_ID", tagSubmitId);
		editor.commit();
	}
	
	/**
	 * Returns 0 for a tag whose show-video value was never saved.
	 */
	public static int getTagShowVideo(Context context, int tagId) {
		SharedPreferences sp = getPreferences(context);
		return sp.getInt(tagId + "TAG_SHOW_VIDEO", 0);
	}
	
	public static void saveTagShowVideo(Context context, int tagId,
			int tagShowVideo) {
		SharedPreferences sp = getPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(tagId + "TAG_SHOW_VIDEO", tagShowVideo);
		editor.commit();
	}
}
