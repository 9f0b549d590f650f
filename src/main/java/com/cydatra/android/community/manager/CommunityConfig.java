/*
 * Holds shop settings for the whole process. They are loaded once from ShopPreferences on first
 * request and written back only when save is called; setters change memory alone. Several
 * accessors share fields: getUserPhone reads account, the goods mode methods use level, the status
 * methods use version, and both store type getters return lastCommunity.
 */
package com.cydatra.android.community.manager;

import android.content.Context;

import com.cydatra.android.community.dao.ShopPreferences;

public class CommunityConfig {
	private static CommunityConfig instance;
	/**
	 * Public and also written by setLastCommunity; it starts empty until loading fills it, and the
	 * store type getters return it.
	 */
	public String lastCommunity = "";

    private String city = "";

	private boolean loggedIn;
	private String account;
	private String token;
	private String nickname;
	private String avatar;
	
	/**
	 * Stays true until loading or setEnabled changes it.
	 */
	private boolean enabled = true;
	private int level;
	private int version;
	
	private CommunityConfig(Context context){
        ShopPreferences.loadShopConfig(context, this);
	}
	
	/**
	 * Synchronized so that concurrent first calls build one instance; the context is used only by
	 * that first construction, and later calls return the existing object.
	 */
	public static synchronized CommunityConfig getInstance(Context context){
		if(instance == null){
			instance = new CommunityConfig(context);
		}
		
		return instance;
	}
	
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setToken(String token){
		this.token = token;
	}
	
	public void setLoggedIn(boolean loggedIn){
		this.loggedIn = loggedIn;
	}
	
	public String getToken(){
		return this.token;
	}
	
	/**
	 * Writes the current in-memory values through ShopPreferences; setters alone do not reach
	 * storage.
	 */
	public void save(Context context){
		ShopPreferences.saveShopConfig(context, this);
	}
	
	public void setAccount(String account){
		this.account = account;
	}
	
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}
	
	public void setLevel(int level){
		this.level = level;
	}
	
	public String getAccount(){
		return this.account;
	}


	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLastCommunity(String lastCommunity) {
		this.lastCommunity = lastCommunity;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getCity() {
		return this.city;
	}
	
	public int getLevel(){
		return this.level;
	}

	public String getLastCommunity() {
		return lastCommunity;
	}

	/**
	 * The shop owner's phone (account).
	 */
	public String getUserPhone() {
		return account;
	}

	/**
	 * The shop's goods mode (level).
	 */
	public int getGoodsMode() {
		return level;
	}

	/**
	 * Writes level, so getLevel and getGoodsMode both see the new value.
	 */
	public void setGoodsMode(int goodsMode) {
		this.level = goodsMode;
	}

	/**
	 * The shop's status flag (version).
	 */
	public int getStatusFlag() {
		return version;
	}

	public int getStatus() {
		return version;
	}

	/**
	 * Writes version, so getVersion, getStatus and getStatusFlag all return it.
	 */
	public void setStatus(int status) {
		this.version = status;
	}

	/**
	 * The store type list response saved by StoreTypeListParser (lastCommunity).
	 */
	public String getStoreTypeJson() {
		return lastCommunity;
	}

	public String getStoreTypesJson() {
		return lastCommunity;
	}
}
