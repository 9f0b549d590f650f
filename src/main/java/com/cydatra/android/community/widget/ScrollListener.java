/*
 * Receives the scroll Y offset each time ScrollHandler polls the view.
 */
package com.cydatra.android.community.widget;

public interface ScrollListener {
    void onScrollChanged(int i);
}
