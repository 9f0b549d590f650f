/*
 * A click listener tied to the login activity whose onClick is empty, so clicks on its view have
 * no effect.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final UserLoginNewActivity activity;

    EmptyClickListener(UserLoginNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
