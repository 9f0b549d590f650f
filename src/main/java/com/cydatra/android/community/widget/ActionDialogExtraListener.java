/*
 * Click handler that runs the dialog's cancelCallback when one is set, then dismisses the dialog
 * in every case, so a missing callback still closes it.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class ActionDialogExtraListener implements View.OnClickListener {
    final ActionSheetDialog dialog;

    ActionDialogExtraListener(ActionSheetDialog actionSheetDialog) {
        this.dialog = actionSheetDialog;
    }

    public void onClick(View v) {
        if (this.dialog.cancelCallback != null) {
            this.dialog.cancelCallback.onButtonClick(this.dialog);
        }
        this.dialog.dismiss();
    }
}
