/*
 * Flips the price list's edit mode on each click. The per-item delete buttons are shown exactly
 * when edit mode is on.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class EditModeToggleListener implements View.OnClickListener {
    final ShopPriceListNewActivity activity;

    EditModeToggleListener(ShopPriceListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean z;
        ShopPriceListNewActivity shopPriceListNewActivity = this.activity;
        if (this.activity.editMode) {
            z = false;
        } else {
            z = true;
        }
        shopPriceListNewActivity.editMode = z;
        // Visibility follows the new value of the flag, so two clicks return the screen to its
        // starting state.
        this.activity.setDeleteButtonsVisible(this.activity.editMode);
    }
}
