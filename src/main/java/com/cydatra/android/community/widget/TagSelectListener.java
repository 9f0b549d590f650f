/*
 * Told whether a tag was selected or deselected, together with that tag's text.
 */
package com.cydatra.android.community.widget;

public interface TagSelectListener {
    void onTagSelected(boolean z, String str);
}
