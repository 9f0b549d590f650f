/*
 * Opens the user agreement page: each click starts AboutActivity with the "name" extra set to the
 * agreement title and the "url" extra set to the agreement address, both read from string
 * resources.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.communitykg.R;

class AgreementOpenClickListener implements View.OnClickListener {

    final UserRegisterNewActivity activity;

    AgreementOpenClickListener(UserRegisterNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AboutActivity.class);
        intent.putExtra("name", activity.getString(R.string.shop_register_read_user_agreement_title));
        intent.putExtra("url", activity.getString(R.string.url_agreement));
        activity.startActivity(intent);
    }
}
