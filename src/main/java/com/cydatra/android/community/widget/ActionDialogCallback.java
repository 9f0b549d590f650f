/*
 * Invoked by the action sheet's button listeners with the dialog, before they dismiss it.
 */
package com.cydatra.android.community.widget;

public interface ActionDialogCallback {
    void onButtonClick(ActionSheetDialog actionSheetDialog);
}
