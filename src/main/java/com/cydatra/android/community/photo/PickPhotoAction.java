/*
 * Starts the photo picker for a result, with the intent chosen by request code. The same code is
 * passed back so the activity can match the result.
 */
package com.cydatra.android.community.photo;

/**
 * 选择图片功能
 */
class PickPhotoAction implements PickAction {
    final PhotoCropActivity activity;
    private final int requestCode;

    PickPhotoAction(PhotoCropActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    //根据请求码选择不同的Intent
    @Override
    public void run() {
        // Request code 2 uses buildAlternatePickIntent; any other code uses buildPickIntent.
        if (2 == this.requestCode) {
            activity.startActivityForResult(PhotoUtils.buildAlternatePickIntent(activity.getOptions()), requestCode);
        } else {
            activity.startActivityForResult(PhotoUtils.buildPickIntent(activity.getOptions()), requestCode);
        }
    }
}
