/*
 * Click handler that runs the dialog's callbackOne when one is set, then dismisses the dialog in
 * every case, so a missing callback still closes it.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class ActionDialogPrimaryListener implements View.OnClickListener {
    final ActionSheetDialog dialog;

    ActionDialogPrimaryListener(ActionSheetDialog actionSheetDialog) {
        this.dialog = actionSheetDialog;
    }

    public void onClick(View v) {
        if (this.dialog.callbackOne != null) {
            this.dialog.callbackOne.onButtonClick(this.dialog);
        }
        this.dialog.dismiss();
    }
}
