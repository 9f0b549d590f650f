/*
 * Dialog key listener for the registration form. The back key (keycode 4) dismisses the locating
 * dialog. Because true is returned for every key, the dialog's default key handling never runs.
 */
package com.cydatra.android.community.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final ShopRegisterFileActivity activity;

    BackKeyListener(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {
        if (4 == arg1) {
            this.activity.dismissLocatingDialog();
        }
        return true;
    }
}
