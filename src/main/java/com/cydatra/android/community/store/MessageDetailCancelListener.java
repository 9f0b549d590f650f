/*
 * When a dialog is cancelled, finishes the host activity only if it is a MessageDetailActivity.
 * For any other activity, cancelling just closes the dialog.
 */
package com.cydatra.android.community.store;

import android.app.Activity;
import android.content.DialogInterface;

import com.cydatra.android.community.activity.MessageDetailActivity;

class MessageDetailCancelListener implements DialogInterface.OnCancelListener {
    private final Activity activity;

    MessageDetailCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity instanceof MessageDetailActivity) {
            activity.finish();
        }
    }
}
