package com.mirevik.android.widget;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.cydatra.android.community.store.CommonUtils;

import java.util.regex.PatternSyntaxException;

/**
 * 响应键盘发出的事件的监听者
 * 1.清除按钮的显示与隐藏
 * 2.限制字符长度
 * 3.过滤掉双引号和单引号
 * 
 */
class MyEditTextTextWatcher implements TextWatcher {

	final MyEditText editText;
	
	private int previousLength = 0;

	MyEditTextTextWatcher(MyEditText editText) {
		this.editText = editText;
	}

	public void afterTextChanged(Editable edit) {
		// The clear icon, with 5 dp padding, is added once when text appears and removed when the
		// field becomes empty.
		if (edit.length() > 0) {
			if (editText.getCompoundDrawables()[2] == null) {
				editText.setCompoundDrawablePadding(CommonUtils.dpToPx(5, editText.context));
				editText.setCompoundDrawablesWithIntrinsicBounds(null, null, editText.clearDrawable, null);
			}
		} else {
			editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		// previousLength is the length after the last onTextChanged. Over the cap, text from
		// maxLength to the cursor is deleted, or the excess just before the cursor when the cursor
		// lies before the cap. Example: cap 100, cursor at 105 after a paste, so 100..105 goes.
		if (previousLength > editText.maxLength) {
			selectionEnd = editText.getSelectionEnd();
			int deleteStart = selectionEnd >= editText.maxLength ? editText.maxLength
					: Math.max(0, selectionEnd - (edit.length() - editText.maxLength));
			edit.delete(deleteStart, selectionEnd);

			if (Build.VERSION.SDK.charAt(0) >= '4') {
				editText.setText(edit.toString());
			}
		}

	}

	int selectionEnd = 0;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		previousLength = before + count;
		
		try {
			String val = editText.getText().toString();

			String newVal = editText.stripQuotes(val);

			if (!val.equals(newVal)) {
				// setText re-enters this watcher. The second pass finds no quotes and leaves the
				// text alone.
				editText.setText(newVal);
			}

			previousLength = editText.length();
		} catch (PatternSyntaxException ex) {
			// Ignore
		}
	}

}
