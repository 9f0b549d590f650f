/*
 * Closes the city selection screen by finishing the activity when the attached view is clicked.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class CitySelectCloseListener implements View.OnClickListener {
    final CitySelectActivity activity;

    CitySelectCloseListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
