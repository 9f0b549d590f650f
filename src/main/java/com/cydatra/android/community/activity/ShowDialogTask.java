/*
 * Runnable counterpart to HideDialogTask. It shows the registration progress dialog only when the
 * dialog exists and is not already showing, so running it twice has no extra effect.
 */
package com.cydatra.android.community.activity;

class ShowDialogTask implements Runnable {
    final ShopRegisterFileActivity activity;

    ShowDialogTask(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.progressDialog != null && !this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.show();
        }
    }
}
