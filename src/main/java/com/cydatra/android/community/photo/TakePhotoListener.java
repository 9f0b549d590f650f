/*
 * Handles the take-photo button: it runs the take action and then cancels the sheet. With a null
 * action the click does nothing and the sheet stays open.
 */
package com.cydatra.android.community.photo;

import com.cydatra.android.community.widget.ActionDialogCallback;
import com.cydatra.android.community.widget.ActionSheetDialog;

/**
 * 拍照
 */
class TakePhotoListener implements ActionDialogCallback {
    private final TakeAction takeAction;

    TakePhotoListener(TakeAction takeAction) {
        this.takeAction = takeAction;
    }

    @Override
    public void onButtonClick(ActionSheetDialog dialog) {
        if (takeAction != null) {
            takeAction.run();
            dialog.cancel();
        }
    }
}
