/*
 * Click handler that runs the dialog's callbackTwo when one is set, then dismisses the dialog in
 * every case, so a missing callback still closes it.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class ActionDialogSecondaryListener implements View.OnClickListener {
    final ActionSheetDialog dialog;

    ActionDialogSecondaryListener(ActionSheetDialog actionSheetDialog) {
        this.dialog = actionSheetDialog;
    }

    public void onClick(View v) {
        if (this.dialog.callbackTwo != null) {
            this.dialog.callbackTwo.onButtonClick(this.dialog);
        }
        this.dialog.dismiss();
    }
}
