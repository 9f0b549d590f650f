/*
 * Holds user settings for the whole process. They are loaded from UserConfigStore on first access
 * and written back only by save; setters change memory alone. Many accessors read fields under
 * other names, so one value can appear in several places: defaultName backs three user code
 * getters, pageSize backs four login-state getters, and token backs getPassword.
 */
package com.cydatra.android.community.manager;

import android.content.Context;

import com.cydatra.android.community.dao.UserConfigStore;

/**
 * 用户配置
 */
public class UserConfig {
	/**
	 * Created on first getInstance and then kept for the life of the process.
	 */
	private static UserConfig instance;
	
	private String uid;
	private String token;
	private String nickname;
	private String realName;
	private String avatarPath;
	private String avatarUrl;
	/**
	 * Starts empty rather than null; loading may replace it.
	 */
	private String bio = "";
	private String location = "";
	private String phone = "";
	private int postCount;      // 发布的帖子数
	private int followCount;    // 关注数
	private int fansCount;      // 粉丝数
	private int likeCount;      // 点赞数
	private int unreadCount;    // 未读消息数
	private int msgCount;       // 消息数量
	private int auditStatus;
	private int userLevel;      // 用户等级
	private int userScore;      // 用户积分
	private int userRank;       // 用户排名
	private int userPoints;     // 用户点数
	private int userType;       // 用户类型
	private int userStatus;
	private long loginTime;     // 登录时间
	
	/**
	 * The four notification switches start on until loading or a setter turns them off.
	 */
	private boolean notifyEnabled = true;       // 接收通知
	private boolean soundEnabled = true;        // 声音提示
	private boolean vibrateEnabled = true;      // 振动提示
	private boolean pushEnabled = true;         // 推送通知
	
	private boolean vip = false;                // VIP会员
	
	private long lastSync = 0;                  // 上次同步时间
	private long updateTime;
	
	/**
	 * The same field is read by getState and the three getLogin getters, so setPageSize also
	 * changes the login state they report.
	 */
	private int pageSize;                       // 每页显示数量
	
	/**
	 * 1 when the upgrade check found a new version, else 0.
	 */
	private int updateFlag;
	
    /**
     * Besides being the default name, this is returned by getUserCode, getUserId and getEmail, so
     * setDefaultName changes all three.
     */
    private String defaultName = "NewUser";            //默认用户名称

    /**
     * Field initialisers run before loadConfig, so any value it sets replaces the defaults
     * declared above.
     */
    private UserConfig(Context context){
        UserConfigStore.loadConfig(context, this);
    }

    /**
     * Synchronized so that concurrent first calls build one instance; only the first context is
     * used, and later calls return that object.
     */
    public synchronized static UserConfig getInstance(Context context){
        if(instance == null){
            instance = new UserConfig(context);
        }

        return instance;
    }

	public String getToken() {
		return token;
	}
	
	public String getUid() {
		return uid;
	}
	
	public String getNickname() {
		return nickname;
	}
	
	public String getAvatarPath() {
		return avatarPath;
	}
	
	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getBio() {
		return bio;
	}

	public int getPostCount() {
		return postCount;
	}

	public int getFollowCount() {
		return followCount;
	}

	public int getFansCount() {
		return fansCount;
	}

	public int getLikeCount() {
		return likeCount;
	}


	public long getUpdateTime() {
		return updateTime;
	}
	
	public int getUserType() {
		return userType;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getPhone() {
		return phone;
	}

	public String getLocation() {
		return location;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public boolean isNotifyEnabled() {
		return notifyEnabled;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public boolean isVibrateEnabled() {
		return vibrateEnabled;
	}

	public long getLastSync() {
		return lastSync;
	}

	public String getRealName() {
		return realName;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public int getUserScore() {
		return userScore;
	}

	public boolean isVip() {
		return vip;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public int getUserRank() {
		return userRank;
	}

	public int getUserPoints() {
		return userPoints;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public boolean isPushEnabled() {
		return pushEnabled;
	}

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }
	

	
	/**
	 * Persists the current fields through UserConfigStore; call it after setters, or changes exist
	 * only in memory.
	 */
	public void save(Context context){
        UserConfigStore.saveConfig(context, this);
	}
	
	/**
	 * getPassword reads this same field, so setting the token also changes the stored password
	 * value.
	 */
	public void setToken(String token) {
		this.token = token;
	}
	
	/**
	 * getLoginType returns this field, so setting the uid also changes the reported login channel.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	/**
	 * getDeviceId returns this same field.
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public void setAvatarPath(String avatarPath) {
		this.avatarPath = avatarPath;
	}
	
	/**
	 * getUserName returns this same field.
	 */
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	
	public void setBio(String bio) {
		this.bio = bio;
	}
	
	/**
	 * setState writes this same field, so either setter changes getPostCount.
	 */
	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}
	
	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}
	
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
	
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	/**
	 * setStoreRefreshTime writes this same field, so getUpdateTime and getStoreRefreshTime always
	 * match.
	 */
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	
	public void setUserType(int userType) {
		this.userType = userType;
	}

	/**
	 * Also changes getState, getLoginStatus, getLoginState and getLoginFlag, which all read this
	 * field.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	/**
	 * getUsername returns this same field.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	/**
	 * setFlag writes this same field, so either call changes getMsgCount.
	 */
	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public void setNotifyEnabled(boolean notifyEnabled) {
		this.notifyEnabled = notifyEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public void setVibrateEnabled(boolean vibrateEnabled) {
		this.vibrateEnabled = vibrateEnabled;
	}

	public void setLastSync(long lastSync) {
		this.lastSync = lastSync;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public void setUserScore(int userScore) {
		this.userScore = userScore;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public void setUserRank(int userRank) {
		this.userRank = userRank;
	}

	public void setUserPoints(int userPoints) {
		this.userPoints = userPoints;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public void setPushEnabled(boolean pushEnabled) {
		this.pushEnabled = pushEnabled;
	}

	/**
	 * The user code sent as "userCode"; "NewUser" until someone logs in.
	 */
	public String getUserCode() {
		return defaultName;
	}

	/**
	 * Returns the same field as getUserCode and getEmail.
	 */
	public String getUserId() {
		return defaultName;
	}

	/**
	 * Sent as "email", which carries the user code.
	 */
	public String getEmail() {
		return defaultName;
	}

	/**
	 * Sent as "deviceId".
	 */
	public String getDeviceId() {
		return nickname;
	}

	/**
	 * The user's display name.
	 */
	public String getUserName() {
		return avatarUrl;
	}

	/**
	 * The last user code typed at login, kept after logout to fill the login form.
	 */
	public String getUsername() {
		return phone;
	}

	/**
	 * The password stored at login or register.
	 */
	public String getPassword() {
		return token;
	}

	/**
	 * The login channel, "wechat" after a WeChat login.
	 */
	public String getLoginType() {
		return uid;
	}

	/**
	 * Login state as set by login, register and logout (pageSize): 1 logged in, 0 not.
	 */
	public int getState() {
		return pageSize;
	}

	/**
	 * Reads pageSize like getState, so the four login getters always agree.
	 */
	public int getLoginStatus() {
		return pageSize;
	}

	public int getLoginState() {
		return pageSize;
	}

	public int getLoginFlag() {
		return pageSize;
	}

	/**
	 * Set to 1 once the first community is chosen; LaunchRunnable then skips the help screen
	 * (postCount).
	 */
	public void setState(int state) {
		this.postCount = state;
	}

	/**
	 * Resets the message count when another community becomes the default (msgCount).
	 */
	public void setFlag(int flag) {
		this.msgCount = flag;
	}

	/**
	 * Reads updateFlag, which only setUpdateFlag writes.
	 */
	public int getNewVersionFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	/**
	 * When the store list was last loaded from the server (updateTime).
	 */
	public long getStoreRefreshTime() {
		return updateTime;
	}

	/**
	 * Writes updateTime, so getUpdateTime changes as well.
	 */
	public void setStoreRefreshTime(long storeRefreshTime) {
		this.updateTime = storeRefreshTime;
	}
}
