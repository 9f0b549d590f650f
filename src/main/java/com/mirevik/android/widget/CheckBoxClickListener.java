/*
 * Toggles a CheckBoxLayout on any click by flipping isChecked and passing the result to
 * setChecked, which updates the inner CheckBox and notifies the row's listener.
 */
package com.mirevik.android.widget;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {

	final CheckBoxLayout checkBoxLayout;

	CheckBoxClickListener(CheckBoxLayout checkBoxLayout) {
		this.checkBoxLayout = checkBoxLayout;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		boolean checked = !checkBoxLayout.isChecked();
		checkBoxLayout.setChecked(checked);
	}

}
