/*
 * Opens AboutActivity to show the agreement page. It passes the title text as "name" and a
 * relative page name as "url", and AboutActivity decides how that page name is loaded.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.communitykg.R;

class AgreementClickListener implements View.OnClickListener {
    final ShopRegisterFileActivity activity;

    AgreementClickListener(ShopRegisterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AboutActivity.class);
        intent.putExtra("name", this.activity.getString(R.string.shop_register_read_agreement_title));
        intent.putExtra("url", "agreement.html");
        this.activity.startActivity(intent);
    }
}
