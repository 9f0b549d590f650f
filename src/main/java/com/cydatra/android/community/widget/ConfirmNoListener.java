/*
 * Adapter for the confirm dialog's no button: it cancels the dialog and reports false to the
 * helper's listener.
 */
package com.cydatra.android.community.widget;

class ConfirmNoListener implements MessageCallback {
    final ConfirmDialogHelper owner;

    ConfirmNoListener(ConfirmDialogHelper confirmDialogHelper) {
        this.owner = confirmDialogHelper;
    }

    @Override
    public void onAction(MessageDialog dialog) {
        this.owner.dismissAndNotify(dialog, false);
    }
}
