/*
 * Receives the new checked state after SwitchButton's state flips.
 */
package com.mirevik.android.widget;

public interface OnCheckedChangeListener {

	void onCheckedChanged(boolean checked);
	
}
