/*
 * Called by MessageDialog's button listeners with the dialog before they dismiss it.
 */
package com.cydatra.android.community.widget;

public interface MessageCallback {
    void onAction(MessageDialog messageDialog);
}
