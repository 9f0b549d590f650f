/*
 * Receives the star count, from 1 to 5, chosen by a star click handler.
 */
package com.cydatra.android.community.widget;

public interface StarSelectListener {
    void onStarSelected(int i);
}
