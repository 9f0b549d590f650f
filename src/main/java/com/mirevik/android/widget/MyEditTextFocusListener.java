/*
 * Shows the clear icon and moves the cursor to the end when the field gains focus. On losing
 * focus, it empties all-space text and hides the icon.
 */
package com.mirevik.android.widget;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

class MyEditTextFocusListener implements View.OnFocusChangeListener {

	final MyEditText editText;

	MyEditTextFocusListener(MyEditText editText) {
		this.editText = editText;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (!TextUtils.isEmpty(editText.getText().toString())) {
				editText.setCompoundDrawablePadding(CommonUtils.dpToPx(5, editText.context));
				editText.setCompoundDrawablesWithIntrinsicBounds(null, null, editText.clearDrawable, null); // 更新清除按钮
			}

			final CharSequence text = editText.getText();
			if (text instanceof Spannable) {
				final Spannable spannable = (Spannable) text;
				// Places the cursor after the last character of the existing text.
				Selection.setSelection(spannable, text.length());
			}
		} else {
			String text = editText.getText().toString();

			// 判断是否全是空白字符,如果是,过滤掉所有的空格
			if ("".equals(text.trim())) {
				// Only space characters are removed, although trim also counts tabs and newlines
				// as blank, so a tab followed by a space leaves the tab.
				text = text.replaceAll(" ", "");
			}

			editText.setText(text);

			// This must come after setText, because setText fires the text watcher, which re-adds
			// the icon for non-empty text.
			editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); // 清除清除按钮
		}
	}

}
