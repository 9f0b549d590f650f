/*
 * Finishes a SwitchButton slide. When the translate animation ends, it commits the cursor's new
 * coordinates and posts message 100 so the handler lays the cursor out there. It flips the checked
 * state only when the slide targeted the other side.
 */
package com.mirevik.android.widget;

import android.view.animation.Animation;

class SwitchAnimationListener implements Animation.AnimationListener {

	final SwitchButton switchButton;
	private final int slideOffset;

	SwitchAnimationListener(SwitchButton switchButton, int slideOffset) {
		this.switchButton = switchButton;
		this.slideOffset = slideOffset;
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		if (switchButton.slideDirection == 1) { // 向左
			// Subtracting the offset computed in startSlideAnimation leaves cursorLeft at
			// containerLeft plus margin, so both branches end margin pixels from an edge.
			switchButton.cursorLeft = switchButton.cursorLeft - slideOffset;
			switchButton.cursorRight = switchButton.cursorLeft
			        + switchButton.cursor.getWidth();
		} else { // 向右
			switchButton.cursorRight = switchButton.containerRight - switchButton.margin;
			switchButton.cursorLeft = switchButton.cursorRight
			        - switchButton.cursor.getWidth();
		}
		switchButton.handler.sendEmptyMessageDelayed(100, 5);

		// slideTo sets dragging to true only when the target state differs from checked.
		if (switchButton.dragging) { // 目标状态与当前状态不同时，才改变状态和触发变化事件
			switchButton.checked = switchButton.checked ? false : true;

			if (switchButton.onCheckedChangeListener != null) {
				switchButton.onCheckedChangeListener
				        .onCheckedChanged(switchButton.checked);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

}
