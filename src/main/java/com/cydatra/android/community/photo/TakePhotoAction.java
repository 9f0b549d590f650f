/*
 * Starts a capture intent that writes to the options' output URI under the given request code.
 * Options must already be set on the activity, or run throws NullPointerException.
 */
package com.cydatra.android.community.photo;

import android.content.Intent;

/**
 * 拍照功能
 */
class TakePhotoAction implements TakeAction {
    final PhotoCropActivity activity;
    private final int requestCode;

    TakePhotoAction(PhotoCropActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }


    @Override
    public void run() {
        Intent intent = PhotoUtils.buildCaptureIntent(activity.getOptions().outputUri);
        activity.startActivityForResult(intent, requestCode);
    }
}
