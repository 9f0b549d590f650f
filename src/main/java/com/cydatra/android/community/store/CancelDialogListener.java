/*
 * Callback that responds to a MessageDialog action by cancelling the same dialog it receives.
 */
package com.cydatra.android.community.store;

import com.cydatra.android.community.widget.MessageCallback;
import com.cydatra.android.community.widget.MessageDialog;

class CancelDialogListener implements MessageCallback {
    @Override
    public void onAction(MessageDialog messageDialog) {
        messageDialog.cancel();
    }
}
