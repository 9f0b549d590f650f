package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.TagSelectListener;

/**
 * 备注标签选择：选中时把标签文字加到备注末尾，取消时从备注中去掉。
 */
class OrderRemarksSelectCallback implements TagSelectListener {

	final OrderRemarksActivity activity;

	OrderRemarksSelectCallback(OrderRemarksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTagSelected(boolean selected, String text) {
		String remarks = activity.remarksEt.getText().toString().trim();
		if (selected) {
			if (remarks.length() == 0) {
				remarks = text;
			} else {
				remarks = remarks + " " + text;
			}
		} else {
			// Tags are joined by single spaces, so removing one leaves at most a double space.
			remarks = removeTag(remarks, text).replace("  ", " ").trim();
		}
		activity.remarksEt.setText(remarks);
		activity.remarksEt.setSelection(remarks.length());
	}

	private static String removeTag(String remarks, String text) {
		// Padding with spaces makes a whole tag at either end match like one in the middle.
		String padded = " " + remarks + " ";
		int i = padded.lastIndexOf(" " + text + " ");
		return i < 0 ? remarks : padded.substring(0, i) + padded.substring(i + text.length() + 1);
	}

}
