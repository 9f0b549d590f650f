/*
 * Toggles the agreement checkbox on the registration screen, using the image view's tag as the
 * stored state. On each click it fills the activity's agreeText and disagreeText from string
 * resources if they are still empty, then flips the tag between them and shows or clears the check
 * icon. RegisterNextClickListener later compares this tag with disagreeText to decide whether
 * registration may go on.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

class AgreementCheckClickListener implements View.OnClickListener {

    final UserRegisterNewActivity activity;

    AgreementCheckClickListener(UserRegisterNewActivity userRegisterNewActivity) {
        super();
        this.activity = userRegisterNewActivity;
    }

    @Override
    public void onClick(View view) {
        // Filled here if still empty, so the tag comparison below has both texts to compare
        // against.
        if (CommonUtils.isEmpty(activity.agreeText)) {
            activity.agreeText = activity.getString(R.string.shop_register_agree);
        }
        if (CommonUtils.isEmpty(activity.disagreeText)) {
            activity.disagreeText = activity.getString(R.string.shop_register_disagree);
        }
        // the image tag holds the current agree/disagree state
        if (activity.agreeText.equals(activity.agreeImage.getTag())) {
            activity.agreeImage.setTag(activity.disagreeText);
            // Resource id 0 clears the drawable, so the box shows as unchecked.
            activity.agreeImage.setImageResource(0);
        } else {
            activity.agreeImage.setTag(activity.agreeText);
            activity.agreeImage.setImageResource(R.drawable.icon_check_gou);
        }
    }
}
