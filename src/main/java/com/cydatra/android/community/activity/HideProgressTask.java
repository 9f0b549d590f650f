/*
 * A Runnable for posting to the UI thread. It cancels the address picker's progress dialog only if
 * the dialog exists and is showing, so repeated runs do nothing.
 */
package com.cydatra.android.community.activity;

class HideProgressTask implements Runnable {
    final ShopRegisterAddressSelectActivity activity;

    HideProgressTask(ShopRegisterAddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.cancel();
        }
    }
}
