/*
 * Creates TextViewLayout$SavedState instances and arrays from a Parcel. It implements the raw
 * Creator type, so the createFromParcel and newArray overrides return Object and forward to the
 * typed helpers newSavedState and newSavedStateArray.
 */
package com.mirevik.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

class TextViewLayoutSavedStateCreator implements Parcelable.Creator {

	public TextViewLayout$SavedState newSavedState(Parcel in) {
		return new TextViewLayout$SavedState(in);
	}

	public TextViewLayout$SavedState[] newSavedStateArray(int size) {
		return new TextViewLayout$SavedState[size];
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
