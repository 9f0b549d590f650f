/*
 * Invoked when the update dialog's ok button is clicked; that handler does not close the dialog
 * itself.
 */
package com.cydatra.android.community.widget;

public interface VersionConfirmCallback
{
    public void onConfirm();
}
