package com.mirevik.android.widget;

import android.os.Handler;
import android.os.Message;

class SwitchButtonHandler extends Handler {

	final SwitchButton switchButton;

	SwitchButtonHandler(SwitchButton switchButton) {
		this.switchButton = switchButton;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Posted 5 ms after a slide ends, by which time checked has already been flipped. Commits
		// the cursor bounds and sets the configured background for the new state.
		case 100:
			switchButton.cursor.layout(
			        switchButton.cursorLeft,
			        switchButton.cursorTop,
			        switchButton.cursorRight,
			        switchButton.cursorBottom);
			if (switchButton.checked) {
				// 改变背景图片
				switchButton.container.setBackgroundResource(switchButton.checkedBackgroundRes);
			} else {
				// 改变背景图片
				switchButton.container.setBackgroundResource(switchButton.uncheckedBackgroundRes);
			}
			break;
		default:
			break;
		}
	}

}
