/*
 * Clears the field when a finger lifts inside the right-hand clear icon. Returning false lets the
 * EditText still handle the touch itself.
 */
package com.mirevik.android.widget;

import android.view.MotionEvent;
import android.view.View;

class MyEditTextTouchListener implements View.OnTouchListener {

	final MyEditText editText;

	MyEditTextTouchListener(MyEditText editText) {
		this.editText = editText;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			editText.updateClearIconBounds();

			int x = (int) event.getX();
			int y = (int) event.getY();

			// Index 2 is the right-hand drawable. The bounds are in view coordinates, the same as
			// getX and getY.
			if (editText.getCompoundDrawables()[2] != null
			        && x >= editText.clearIconStart.x && x <= editText.clearIconEnd.x
			        && y >= editText.clearIconStart.y && y <= editText.clearIconEnd.y) {
				editText.setText("");
				editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}

			break;
		}

		return false;
	}

}
