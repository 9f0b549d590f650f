/*
 * Reads the form inputs into the activity first and then starts ShopRegisterFileLocateTask, so the
 * task uses the values current at the click.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class RegisterUploadClickListener implements View.OnClickListener {
    final ShopRegisterFileActivity activity;

    RegisterUploadClickListener(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.readInputs();
        new ShopRegisterFileLocateTask(this.activity).execute(new Void[0]);
    }
}
