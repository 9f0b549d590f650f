/*
 * A Runnable, so it can be posted to the UI thread. It cancels the registration progress dialog
 * only when the dialog exists and is showing, so running it again does nothing.
 */
package com.cydatra.android.community.activity;

class HideDialogTask implements Runnable {
    final ShopRegisterFileActivity activity;

    HideDialogTask(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.cancel();
        }
    }
}
