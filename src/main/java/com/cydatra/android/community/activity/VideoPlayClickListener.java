/*
 * Each click on the attached view calls CommonVideoActivity.sendPraise and does nothing else.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
    final CommonVideoActivity activity;

    VideoPlayClickListener(CommonVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.sendPraise();
    }
}
