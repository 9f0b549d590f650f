/*
 * Receives true for the confirm dialog's yes button and false for no.
 */
package com.cydatra.android.community.widget;

public interface ConfirmResultListener {
    void onResult(boolean z);
}
