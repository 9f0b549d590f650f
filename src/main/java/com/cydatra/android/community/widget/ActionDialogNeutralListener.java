/*
 * Click handler that runs the dialog's callbackThree when one is set, then dismisses the dialog in
 * every case, so a missing callback still closes it.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class ActionDialogNeutralListener implements View.OnClickListener {
    final ActionSheetDialog dialog;

    ActionDialogNeutralListener(ActionSheetDialog actionSheetDialog) {
        this.dialog = actionSheetDialog;
    }

    public void onClick(View v) {
        if (this.dialog.callbackThree != null) {
            this.dialog.callbackThree.onButtonClick(this.dialog);
        }
        this.dialog.dismiss();
    }
}
