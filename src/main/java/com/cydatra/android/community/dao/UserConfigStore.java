package com.cydatra.android.community.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.cydatra.android.community.manager.UserConfig;

/**
 * Keeps every UserConfig field in one private preferences file, one key per field.
 */
public class UserConfigStore {

    private static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences("UserConfig_Preferences",
                Context.MODE_PRIVATE);
    }

    /**
     * Fills the given config in place. A field keeps its current value when its key is not stored.
     */
    public static void loadConfig(Context context, UserConfig config) {
        SharedPreferences sp = getPrefs(context);
        config.setUid(sp.getString("UID", config.getUid()));
        config.setToken(sp.getString("TOKEN", config.getToken()));
        config.setNickname(sp.getString("NICKNAME", config.getNickname()));
        config.setRealName(sp.getString("REAL_NAME", config.getRealName()));
        config.setAvatarPath(sp.getString("AVATAR_PATH", config.getAvatarPath()));
        config.setAvatarUrl(sp.getString("AVATAR_URL", config.getAvatarUrl()));
        config.setBio(sp.getString("BIO", config.getBio()));
        config.setLocation(sp.getString("LOCATION", config.getLocation()));
        config.setPhone(sp.getString("PHONE", config.getPhone()));
        config.setDefaultName(sp.getString("DEFAULT_NAME", config.getDefaultName()));
        config.setPostCount(sp.getInt("POST_COUNT", config.getPostCount()));
        config.setFollowCount(sp.getInt("FOLLOW_COUNT", config.getFollowCount()));
        config.setFansCount(sp.getInt("FANS_COUNT", config.getFansCount()));
        config.setLikeCount(sp.getInt("LIKE_COUNT", config.getLikeCount()));
        config.setUnreadCount(sp.getInt("UNREAD_COUNT", config.getUnreadCount()));
        config.setMsgCount(sp.getInt("MSG_COUNT", config.getMsgCount()));
        config.setAuditStatus(sp.getInt("AUDIT_STATUS", config.getAuditStatus()));
        config.setUserLevel(sp.getInt("USER_LEVEL", config.getUserLevel()));
        config.setUserScore(sp.getInt("USER_SCORE", config.getUserScore()));
        config.setUserRank(sp.getInt("USER_RANK", config.getUserRank()));
        config.setUserPoints(sp.getInt("USER_POINTS", config.getUserPoints()));
        config.setUserType(sp.getInt("USER_TYPE", config.getUserType()));
        config.setUserStatus(sp.getInt("USER_STATUS", config.getUserStatus()));
        config.setPageSize(sp.getInt("PAGE_SIZE", config.getPageSize()));
        config.setUpdateFlag(sp.getInt("UPDATE_FLAG", config.getNewVersionFlag()));
        config.setLoginTime(sp.getLong("LOGIN_TIME", config.getLoginTime()));
        config.setLastSync(sp.getLong("LAST_SYNC", config.getLastSync()));
        config.setUpdateTime(sp.getLong("UPDATE_TIME", config.getUpdateTime()));
        config.setNotifyEnabled(sp.getBoolean("NOTIFY_ENABLED", config.isNotifyEnabled()));
        config.setSoundEnabled(sp.getBoolean("SOUND_ENABLED", config.isSoundEnabled()));
        config.setVibrateEnabled(sp.getBoolean("VIBRATE_ENABLED", config.isVibrateEnabled()));
        config.setPushEnabled(sp.getBoolean("PUSH_ENABLED", config.isPushEnabled()));
        config.setVip(sp.getBoolean("VIP", config.isVip()));
    }

    /**
     * Writes all fields in one commit.
     */
    public static void saveConfig(Context context, UserConfig config) {
        SharedPreferences sp = getPrefs(context);
        Editor editor = sp.edit();
        editor.putString("UID", config.getUid());
        editor.putString("TOKEN", config.getToken());
        editor.putString("NICKNAME", config.getNickname());
        editor.putString("REAL_NAME", config.getRealName());
        editor.putString("AVATAR_PATH", config.getAvatarPath());
        editor.putString("AVATAR_URL", config.getAvatarUrl());
        editor.putString("BIO", config.getBio());
        editor.putString("LOCATION", config.getLocation());
        editor.putString("PHONE", config.getPhone());
        editor.putString("DEFAULT_NAME", config.getDefaultName());
        editor.putInt("POST_COUNT", config.getPostCount());
        editor.putInt("FOLLOW_COUNT", config.getFollowCount());
        editor.putInt("FANS_COUNT", config.getFansCount());
        editor.putInt("LIKE_COUNT", config.getLikeCount());
        editor.putInt("UNREAD_COUNT", config.getUnreadCount());
        editor.putInt("MSG_COUNT", config.getMsgCount());
        editor.putInt("AUDIT_STATUS", config.getAuditStatus());
        editor.putInt("USER_LEVEL", config.getUserLevel());
        editor.putInt("USER_SCORE", config.getUserScore());
        editor.putInt("USER_RANK", config.getUserRank());
        editor.putInt("USER_POINTS", config.getUserPoints());
        editor.putInt("USER_TYPE", config.getUserType());
        editor.putInt("USER_STATUS", config.getUserStatus());
        editor.putInt("PAGE_SIZE", config.getPageSize());
        editor.putInt("UPDATE_FLAG", config.getNewVersionFlag());
        editor.putLong("LOGIN_TIME", config.getLoginTime());
        editor.putLong("LAST_SYNC", config.getLastSync());
        editor.putLong("UPDATE_TIME", config.getUpdateTime());
        editor.putBoolean("NOTIFY_ENABLED", config.isNotifyEnabled());
        editor.putBoolean("SOUND_ENABLED", config.isSoundEnabled());
        editor.putBoolean("VIBRATE_ENABLED", config.isVibrateEnabled());
        editor.putBoolean("PUSH_ENABLED", config.isPushEnabled());
        editor.putBoolean("VIP", config.isVip());
        editor.commit();
    }
}
