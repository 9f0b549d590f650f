/*
 * Infers whether the soft keyboard is up by watching the layout's bottom edge. The largest bottom
 * seen so far is taken as the keyboard-free size, and a smaller bottom means the view was
 * squeezed. Each onLayout pass reports codes to the listener: -1 once on the first layout, -3 on
 * every pass while bottom is below the maximum, and -2 once when it returns to the maximum.
 */
package com.mirevik.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 检测虚拟键盘的状态，确认是否有虚拟键盘的存在
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

	private OnKeyboardStateChangedListener keyboardListener;
	private boolean initialized = false;
	private boolean keyboardShown = false;
	private int maxLayoutHeight;	// 取布局高度的最大值

	public KeyboardListenRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// A listener set after the first layout never receives -1.
		if (!initialized) {
			initialized = true;
			maxLayoutHeight = b;
			if (keyboardListener != null) {
				keyboardListener.onKeyboardStateChanged(-1); // 初始化
			}
		} else {
			maxLayoutHeight = maxLayoutHeight < b ? b : maxLayoutHeight; // 取最大值
		}

		// Example: a first bottom of 1200, then 700 gives -3, and a later 1200 gives -2.
		if (initialized && maxLayoutHeight > b) {
			keyboardShown = true;
			if (keyboardListener != null) {
				keyboardListener.onKeyboardStateChanged(-3);
			}
		}

		if (initialized && keyboardShown && maxLayoutHeight == b) {
			keyboardShown = false;
			if (keyboardListener != null) {
				keyboardListener.onKeyboardStateChanged(-2);
			}
		}
	}

	public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener listener) {
		this.keyboardListener = listener;
	}

}
