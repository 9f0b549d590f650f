/*
 * Editor-action handler for the add-address form that treats an action as handled only when it
 * comes from an enter key event.
 */
package com.cydatra.android.community.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class AddressEditorActionListener implements TextView.OnEditorActionListener {
    final UserAddressAddActivity owner;

    AddressEditorActionListener(UserAddressAddActivity userAddressAddActivity) {
        this.owner = userAddressAddActivity;
    }

    /**
     * Returning true consumes the enter key; an action that arrives without a KeyEvent returns
     * false and is left to default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 66 is the enter key code
        return event != null && event.getKeyCode() == 66;
    }
}
