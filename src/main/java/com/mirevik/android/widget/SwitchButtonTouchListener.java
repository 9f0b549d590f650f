/*
 * Lets the user drag the switch cursor. On down it records the start; on each move it shifts the
 * cursor by the finger's travel since the last event and clamps it inside the container; on up it
 * snaps the cursor to the nearer side.
 */
package com.mirevik.android.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

class SwitchButtonTouchListener implements View.OnTouchListener {

	final SwitchButton switchButton;
	/**
	 * downX is the last raw x seen and advances on each move, while startX stays at the down
	 * position to measure the total drag.
	 */
	int downX;
	int startX;

	SwitchButtonTouchListener(SwitchButton switchButton) {
		this.switchButton = switchButton;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				switchButton.disallowParentIntercept();
	
				// Raw screen coordinates stay steady while the cursor itself moves under the
				// finger.
				downX = (int) event.getRawX();
				startX = downX;
				switchButton.cursorLeft = view.getLeft();
				switchButton.cursorTop = view.getTop();
				switchButton.cursorRight = view.getRight();
				switchButton.cursorBottom = view.getBottom();
				break;
			case MotionEvent.ACTION_MOVE: {
				switchButton.disallowParentIntercept();
	
				int moveOffset = (int) event.getRawX() - downX;
				switchButton.cursorLeft = view.getLeft() + moveOffset;
				// Example: cursor 10..40 and a finger move of 15 give 25..55 before clamping.
				switchButton.cursorRight = moveOffset + view.getRight();
	
				// Clamping keeps margin pixels at either end and preserves the cursor's width.
				if (switchButton.cursorLeft <= switchButton.containerLeft + switchButton.margin) {// 不在控件上左右移动
					switchButton.cursorLeft = switchButton.containerLeft + switchButton.margin;
					switchButton.cursorRight = switchButton.cursorLeft + view.getWidth();
				}
				if (switchButton.cursorRight >= switchButton.containerRight - switchButton.margin){
					switchButton.cursorRight = switchButton.containerRight - switchButton.margin;
					switchButton.cursorLeft = switchButton.cursorRight - view.getWidth();
				}
	
				view.layout(switchButton.cursorLeft, switchButton.cursorTop, switchButton.cursorRight, switchButton.cursorBottom);
	
				downX = (int) event.getRawX();
				break;
			}
			case MotionEvent.ACTION_UP:
				switchButton.snapToNearestSide();
	
				switchButton.allowParentIntercept();
				if (Math.abs((int) event.getRawX() - startX) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
					// A drag ends as a cancel so the cursor's click listener does not also toggle.
					event.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
		}
		
		// Returning false leaves the event to the cursor's click listener.
		return false;
	}

}
