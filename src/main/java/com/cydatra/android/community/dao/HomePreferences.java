/*
 * Keeps three string tags per code in one private preferences file, for index, discover and
 * community data. Each key is the code followed by a fixed suffix, so code "A1" uses
 * "A1TAG_DATA_INDEX", "A1TAG_DATA_DISCOVER" and "A1TAG_DATA_COMMUNITY". Getters return an empty
 * string when nothing was saved.
 */
package com.cydatra.android.community.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class HomePreferences {

    private static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences("HomeFragment_Preferences", Context.MODE_PRIVATE);
    }

    public static String getIndexTag(Context context, String code) {
        return getPrefs(context).getString(code + "TAG_DATA_INDEX", "");
    }

    public static void setIndexTag(Context context, String code, String tag) {
        SharedPreferences sp = getPrefs(context);
        Editor editor = sp.edit();
        editor.putString(code + "TAG_DATA_INDEX", tag);
        // commit blocks until the file is written and returns a success flag, which is ignored
        // here; the same holds in the other setters.
        editor.commit();
    }

    public static String getDiscoverTag(Context context, String code) {
        return getPrefs(context).getString(code + "TAG_DATA_DISCOVER", "");
    }

    public static void setDiscoverTag(Context context, String code, String tag) {
        SharedPreferences sp = getPrefs(context);
        Editor editor = sp.edit();
        editor.putString(code + "TAG_DATA_DISCOVER", tag);
        editor.commit();
    }

    public static String getCommunityTag(Context context, String code) {
        return getPrefs(context).getString(code + "TAG_DATA_COMMUNITY", "");
    }

    public static void setCommunityTag(Context context, String code, String tag) {
        SharedPreferences sp = getPrefs(context);
        Editor editor = sp.edit();
        editor.putString(code + "TAG_DATA_COMMUNITY", tag);
        editor.commit();
    }
}
