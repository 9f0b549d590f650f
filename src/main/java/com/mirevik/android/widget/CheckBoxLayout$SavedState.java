/*
 * Carries a CheckBoxLayout's checked flag across instance-state save and restore, writing it as
 * one int after the superclass state. The Parcel constructor must read fields in the same order
 * that writeToParcel writes them.
 */
package com.mirevik.android.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class CheckBoxLayout$SavedState extends View.BaseSavedState {

	public static final Parcelable.Creator<CheckBoxLayout$SavedState> CREATOR = new CheckBoxSavedStateCreator();
	boolean checked;

	public CheckBoxLayout$SavedState(Parcel source) {
		super(source);
		// Any stored value other than 1 reads back as unchecked.
		checked = source.readInt() == 1;
	}

	public CheckBoxLayout$SavedState(Parcelable superState) {
		super(superState);
	}

	public boolean isChecked() {
		return checked;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.BaseSavedState#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(checked ? 1 : 0);
	}

}
