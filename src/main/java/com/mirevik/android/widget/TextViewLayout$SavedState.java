package com.mirevik.android.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state that stores the shown text after the superclass state.
 */
public class TextViewLayout$SavedState extends View.BaseSavedState {

	public static final Parcelable.Creator<TextViewLayout$SavedState> CREATOR = new TextViewLayoutSavedStateCreator();
	String text;

	public TextViewLayout$SavedState(Parcel source) {
		super(source);
		// Read in the order writeToParcel writes: superclass state first, then the text.
		text = source.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(text);
	}

}
