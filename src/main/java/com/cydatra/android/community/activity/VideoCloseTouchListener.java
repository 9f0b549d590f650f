/*
 * Closes CommonVideoActivity on the first touch event delivered to the view; returning false
 * leaves the event unconsumed.
 */
package com.cydatra.android.community.activity;

import android.view.MotionEvent;
import android.view.View;

class VideoCloseTouchListener implements View.OnTouchListener {
    final CommonVideoActivity activity;

    VideoCloseTouchListener(CommonVideoActivity videoActivity) {
        super();
        this.activity = videoActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.finish();
        return false;
    }
}
