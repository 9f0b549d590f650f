package com.mirevik.android.widget.city;

/**
 * Told when the finger on a LetterListView moves onto another letter.
 */
public interface OnCitySelectedListener {

	/**
	 * @param position
	 *            index of the letter in the list given to setLetters
	 * @param city
	 *            the letter text
	 */
	void onCitySelected(int position, String city);
}
