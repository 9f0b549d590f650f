/*
 * Click handler on the registration form. If hasUnsavedInput reports pending input, it opens the
 * exit dialog. Otherwise it calls clearGroup at once without asking.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {
    final ShopRegisterFileActivity activity;

    NextStepClickListener(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.hasUnsavedInput()) {
            this.activity.showExitDialog();
        } else {
            this.activity.clearGroup();
        }
    }
}
