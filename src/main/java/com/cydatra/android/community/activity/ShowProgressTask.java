/*
 * Runnable counterpart to HideProgressTask for the address picker. It shows the progress dialog
 * only if the dialog exists and is not yet showing.
 */
package com.cydatra.android.community.activity;

class ShowProgressTask implements Runnable {
    final ShopRegisterAddressSelectActivity activity;

    ShowProgressTask(ShopRegisterAddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.progressDialog != null && !this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.show();
        }
    }
}
