/*
 * Handles the local-photo button: it runs the pick action and then cancels the sheet. With a null
 * action the click does nothing and the sheet stays open.
 */
package com.cydatra.android.community.photo;

import com.cydatra.android.community.widget.ActionDialogCallback;
import com.cydatra.android.community.widget.ActionSheetDialog;

/**
 * 选择本地照片
 */
class LocalPhotoListener implements ActionDialogCallback {
    private final PickAction pickAction;

    LocalPhotoListener(PickAction pickAction) {
        this.pickAction = pickAction;
    }

    @Override
    public void onButtonClick(ActionSheetDialog dialog) {
        if (pickAction != null) {
            pickAction.run();
            dialog.cancel();
        }
    }
}
