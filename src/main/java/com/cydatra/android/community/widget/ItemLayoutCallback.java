/*
 * Action run when the item layout's click handler fires.
 */
package com.cydatra.android.community.widget;

public interface ItemLayoutCallback {
    void onItemAction();
}
