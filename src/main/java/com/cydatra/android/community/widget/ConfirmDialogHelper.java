/*
 * Builds and shows a two-button MessageDialog whose yes and no buttons go through
 * ConfirmYesListener and ConfirmNoListener to dismissAndNotify, which reports true or false to one
 * ConfirmResultListener.
 */
package com.cydatra.android.community.widget;

import android.content.Context;

public class ConfirmDialogHelper {
    /**
     * Replaced on each showConfirmDialog call, so a helper shared by two open dialogs reports both
     * to the latest listener.
     */
    private ConfirmResultListener callback;

    final void dismissAndNotify(MessageDialog dialog, boolean result) {
        dialog.cancel();
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public MessageDialog showConfirmDialog(Context context, int titleRes, int msgRes, int yesRes, int noRes, ConfirmResultListener listener){
        MessageDialog dialog;
        this.callback = listener;
        dialog = new MessageDialog(context);
        dialog.setTitle(titleRes);
        dialog.setMessage(msgRes);
        dialog.setOkButton(yesRes, new ConfirmYesListener(this));
        dialog.setCancelButton(noRes, new ConfirmNoListener(this));
        dialog.setCanceledOnTouchOutside(false);
        // Exceptions from show are swallowed, so the dialog is still returned even if it never
        // appeared.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        return dialog;
    }
}
