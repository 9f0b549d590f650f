/*
 * Key listener for a dialog of the address picker. The back key (keycode 4) hides the searching
 * dialog. Because true is returned for every key, the dialog never handles any key itself.
 */
package com.cydatra.android.community.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final ShopRegisterAddressSelectActivity activity;

    BackKeyDismissListener(ShopRegisterAddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {
        if (4 == arg1) {
            this.activity.hideSearchingDialog();
        }
        return true;
    }
}
