/*
 * Builds the action sheet but does not show it. The local-photo button is wired to the pick
 * action, the take-photo button to the take action, and a cancel button is added. Callers show the
 * sheet, as PhotoCropActivity.showChooser does.
 */
package com.cydatra.android.community.photo;

import android.app.Activity;

import com.cydatra.android.communitykg.R;
import com.cydatra.android.community.widget.ActionSheetDialog;

/**
 * 图片选择器
 */

public class PhotoChooser {
    /**
     * 弹出框：选择本地还是拍照
     */
    public static ActionSheetDialog createChooser(Activity activity,
                                                  TakeAction takeAction, PickAction pickAction) {

        ActionSheetDialog dialog = new ActionSheetDialog(activity);
        dialog.setButtonOne(R.string.button_local_photo, "",
                R.drawable.icon_local_photo, new LocalPhotoListener(pickAction));
        dialog.setButtonTwo(R.string.button_take_photo, "",
                R.drawable.icon_take_photo, new TakePhotoListener(takeAction));
        dialog.setCancelButton(R.string.btn_text_cancel, null);
        return dialog;
    }
}
