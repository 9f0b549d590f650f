/*
 * Settings row whose value is a boolean shown by an inflated CheckBox, and a click anywhere on the
 * row toggles it through CheckBoxClickListener. Every change goes through setChecked, which stores
 * the flag, mirrors it on the CheckBox and calls notifyValueChanged, but only when the value
 * actually differs. The flag survives save and restore through CheckBoxLayout$SavedState.
 */
package com.mirevik.android.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cydatra.android.communitykg.R;

public class CheckBoxLayout extends SettingsRowLayout {

	private boolean checked;
	/**
	 * Assigned inside the superclass constructor through onInitWidgets. It has no initializer, so
	 * Java does not reset it once that constructor returns; adding "= null" would wipe out the
	 * inflated view.
	 */
	private CheckBox checkBox;

	public CheckBoxLayout(Context context) {
		this(context, null);
	}

	public CheckBoxLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new CheckBoxClickListener(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.mirevik.android.widget.SettingsRowLayout#onInitWidgets(android.view
	 * .ViewGroup )
	 */
	@Override
	protected void onInitWidgets(ViewGroup widgetLayout) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
		        Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.mirevik_checkbox_layout_widget, widgetLayout, true);
		checkBox = (CheckBox) view.findViewById(R.id.checkbox);
	}

	public boolean isChecked() {
		return checked;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onRestoreInstanceState(android.os.Parcelable)
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Matches the exact class rather than using instanceof, so any other state type goes to
		// the superclass unchanged.
		if (state == null || !state.getClass().equals(CheckBoxLayout$SavedState.class)) {
			super.onRestoreInstanceState(state);
		} else {
			CheckBoxLayout$SavedState savedState = (CheckBoxLayout$SavedState) state;
			super.onRestoreInstanceState(savedState.getSuperState());
			// Restoring goes through setChecked, so restoring true on a row that starts unchecked
			// also fires the value-change listener with a Boolean.
			setChecked(savedState.isChecked());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onSaveInstanceState()
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		CheckBoxLayout$SavedState savedState = new CheckBoxLayout$SavedState(superState);
		savedState.checked = isChecked();
		return savedState;
	}

	public void setChecked(boolean value) {
		if (this.checked != value) {
			this.checked = value;
			checkBox.setChecked(this.checked);
			notifyValueChanged(this.checked);
		}
	}
}
