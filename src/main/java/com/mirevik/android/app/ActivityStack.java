/*
 * Keeps the activities of one group in push order, so the newest can be found and the whole group
 * finished from the top down. GlobalApplication holds one of these per group key.
 */
package com.mirevik.android.app;

import android.app.Activity;

import java.util.Stack;

/**
 * activity管理器,做activity的监管
 * 
 */
public class ActivityStack {
	/**
	 * Created on the first push, so size reports 0 until then, while getTopActivity and
	 * removeActivity expect a push first.
	 */
	private Stack<BaseActivity> activities;

	/**
	 * 以底部退出动画关闭并移除
	 * 
	 * @param activity
	 */
	private void finishActivity(BaseActivity activity){
		if (activity != null) {
			activity.finishWithBottomAnim();
			activities.remove(activity);
		}
	}
	
	public BaseActivity getTopActivity() {
		return activities.empty() ? null : activities.lastElement();
	}
	
	public void removeActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
		}
	}
	
	public void pushActivity(BaseActivity activity) {
		if (activities == null) {
			activities = new Stack<BaseActivity>();
		}
		activities.add(activity);
	}
	
	/**
	 * 关闭所有
	 * 
	 */
	public void finishAll() {
		BaseActivity activity;
		while ((activity = getTopActivity()) != null) {
			finishActivity(activity);
		}
	}
	
	public int size() {
		return activities != null ? activities.size() : 0; 
	}
}
