/*
 * Callback that TagLayout invokes with true when a tag is selected and false when it is cleared.
 */
package com.cydatra.android.community.widget;

public interface OnTagChangeListener {
	public void onTagChanged(boolean isAdd,String tag);
}
