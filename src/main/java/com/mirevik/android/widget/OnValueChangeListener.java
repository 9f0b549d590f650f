/*
 * Receives the row that changed and its new value, such as a boxed Boolean.
 */
package com.mirevik.android.widget;

/**
 * 属性值变化监听者
 */
public interface OnValueChangeListener {

	void onValueChanged(SettingsRowLayout srl, Object value);
	
}
