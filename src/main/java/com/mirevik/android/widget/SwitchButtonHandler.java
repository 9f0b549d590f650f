/*
 * Handles message 100 from SwitchAnimationListener. It lays the cursor out at the committed
 * coordinates and picks one of two fixed container drawables from checked.
 */
package com.mirevik.android.widget;

import android.os.Handler;
import android.os.Message;

import com.cydatra.android.communitykg.R;

class SwitchButtonHandler extends Handler {

	final SwitchButton switchButton;

	SwitchButtonHandler(SwitchButton switchButton) {
		this.switchButton = switchButton;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			switchButton.cursor.layout(
			        switchButton.cursorLeft,
			        switchButton.cursorTop,
			        switchButton.cursorRight,
			        switchButton.cursorBottom);
			if (switchButton.checked) {
				// 改变背景图片
				switchButton.container.setBackgroundResource(R.drawable.icon_on_site_y2);
			} else {
				// 改变背景图片
				switchButton.container.setBackgroundResource(R.drawable.icon_on_site_n2);
			}
			break;
		// Other message codes are ignored.
		default:
			break;
		}
	}

}
