/*
 * Receives the confirmation dialog's answer and deletes the address when it is positive.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.widget.ConfirmResultListener;

class DeleteConfirmListener implements ConfirmResultListener {
    final DeleteAddressClickListener owner;

    DeleteConfirmListener(DeleteAddressClickListener deleteAddressClickListener) {
        this.owner = deleteAddressClickListener;
    }

    @Override
    public void onResult(boolean resultFlag) {
        // A false result leaves the address untouched.
        if (resultFlag) {
            this.owner.owner.deleteAddress();
        }
    }
}
