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
		int from = remarks.length();
		while (from >= 0) {
			int i = remarks.lastIndexOf(text, from);
			if (i < 0) {
				break;
			}
			int end = i + text.length();
			boolean startOk = i == 0 || remarks.charAt(i - 1) == ' ';
			boolean endOk = end == remarks.length() || remarks.charAt(end) == ' ';
			if (startOk && endOk) {
				return remarks.substring(0, i) + remarks.substring(end);
			}
			from = i - 1;
		}
		return remarks;
	}

}
