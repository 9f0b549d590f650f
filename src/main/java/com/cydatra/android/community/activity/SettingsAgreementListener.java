/*
 * Opens AboutActivity for the user agreement. Its title goes in the name extra and its address in
 * the url extra, both read from string resources.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.communitykg.R;

/**
 * 用户使用协议事件监听
 * 
 */
class SettingsAgreementListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsAgreementListener(SettingsActivity activity) {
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
