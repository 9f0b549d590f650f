/*
 * Rebuilds CheckBoxLayout$SavedState objects from a Parcel for the framework. It implements the
 * raw Creator type, so the typed helpers newSavedState and newSavedStateArray do the work, and the
 * Object-returning overrides forward to them.
 */
package com.mirevik.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

class CheckBoxSavedStateCreator implements Parcelable.Creator {

	public CheckBoxLayout$SavedState newSavedState(Parcel in) {
		return new CheckBoxLayout$SavedState(in);
	}

	public CheckBoxLayout$SavedState[] newSavedStateArray(int size) {
		return new CheckBoxLayout$SavedState[size];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel source) {
		return newSavedState(source);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size) {
		return newSavedStateArray(size);
	}

}
