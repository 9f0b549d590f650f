/*
 * Adapter for the confirm dialog's yes button: it cancels the dialog and reports true to the
 * helper's listener.
 */
package com.cydatra.android.community.widget;

class ConfirmYesListener implements MessageCallback {
    final ConfirmDialogHelper owner;

    ConfirmYesListener(ConfirmDialogHelper confirmDialogHelper) {
        this.owner = confirmDialogHelper;
    }

    @Override
    public void onAction(MessageDialog dialog) {
        this.owner.dismissAndNotify(dialog, true);
    }
}
