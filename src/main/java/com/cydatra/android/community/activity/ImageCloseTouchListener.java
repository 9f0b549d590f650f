/*
 * Closes CommonImageActivity on the first touch event of any kind delivered to the view, returning
 * false so the event is not marked as consumed.
 */
package com.cydatra.android.community.activity;

import android.view.MotionEvent;
import android.view.View;

class ImageCloseTouchListener implements View.OnTouchListener {
    final CommonImageActivity activity;

    ImageCloseTouchListener(CommonImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.finish();
        return false;
    }
}
