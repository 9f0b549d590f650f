/*
 * Saves and restores a CommunityConfig as ten values in one private preferences file. The stored
 * key names differ from the config fields. For example, the nickname is kept under LOGIN_NAME, the
 * avatar under PASSWORD and the token under SHOP_CODE.
 */
package com.cydatra.android.community.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.cydatra.android.community.manager.CommunityConfig;

public class ShopPreferences {

    private static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences("ShopConfig_Preferences",
                Context.MODE_PRIVATE);
    }

    public static void loadShopConfig(Context context, CommunityConfig mConfig) {
        SharedPreferences sp = getPrefs(context);
        mConfig.setNickname(sp.getString("LOGIN_NAME", ""));
        mConfig.setAvatar(sp.getString("PASSWORD", ""));
        // Defaults used when nothing is stored: enabled is true, logged-in is false, numbers are 0
        // and strings are empty.
        mConfig.setEnabled(sp.getBoolean("IS_FIRST_TIME", true));
        mConfig.setLoggedIn(sp.getBoolean("IS_REMEMBER", false));
        mConfig.setToken(sp.getString("SHOP_CODE", ""));
        mConfig.setAccount(sp.getString("USER_CODE", ""));
        mConfig.setCity(sp.getString("OPERATION_NAME", ""));
        mConfig.setVersion(sp.getInt("STATUS_FLAG", 0));
        mConfig.setLevel(sp.getInt("GOODS_MODE", 0));
        mConfig.setLastCommunity(sp.getString("SHOP_TYPE", ""));
    }

    public static void saveShopConfig(Context context, CommunityConfig mConfig) {
        SharedPreferences sp = getPrefs(context);
        Editor editor = sp.edit();
        // Each field must use the same key here as in loadShopConfig, or a saved value would not
        // be read back.
        editor.putString("LOGIN_NAME", mConfig.getNickname());
        editor.putString("PASSWORD", mConfig.getAvatar());
        editor.putString("SHOP_CODE", mConfig.getToken());
        editor.putBoolean("IS_REMEMBER", mConfig.isLoggedIn());
        editor.putBoolean("IS_FIRST_TIME", mConfig.isEnabled());
        editor.putString("USER_CODE", mConfig.getAccount());
        editor.putString("OPERATION_NAME", mConfig.getCity());
        editor.putInt("STATUS_FLAG", mConfig.getVersion());
        editor.putInt("GOODS_MODE", mConfig.getLevel());
        editor.putString("SHOP_TYPE", mConfig.getLastCommunity());
        // The result of commit is ignored.
        editor.commit();
    }
}
