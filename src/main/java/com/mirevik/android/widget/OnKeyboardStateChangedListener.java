/*
 * Receives KeyboardListenRelativeLayout codes -1, -3 and -2 as layout height changes.
 */
package com.mirevik.android.widget;

/**
 * 虚拟键盘状态改变监听者
 */
public interface OnKeyboardStateChangedListener {

	void onKeyboardStateChanged(int state);

}
