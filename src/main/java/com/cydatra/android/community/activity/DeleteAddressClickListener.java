/*
 * Click handler for deleting an address, which asks for confirmation before doing anything.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.widget.ConfirmDialogHelper;
import com.cydatra.android.communitykg.R;

class DeleteAddressClickListener implements View.OnClickListener {
    final UserAddressUpdateActivity owner;

    DeleteAddressClickListener(UserAddressUpdateActivity userAddressUpdateActivity) {
        this.owner = userAddressUpdateActivity;
    }

    @Override
    public void onClick(View v) {
        // The delete runs only from the dialog's callback; DeleteConfirmListener gets this
        // listener and reaches the activity through owner.owner.
        new ConfirmDialogHelper().showConfirmDialog(this.owner, (int) R.string.tv_text_soft_tips, (int) R.string.tv_text_delete_address, (int) R.string.btn_text_confirm, (int) R.string.btn_text_cancel, new DeleteConfirmListener(this));
    }
}
