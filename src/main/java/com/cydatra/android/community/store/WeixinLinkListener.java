/*
 * On a dialog button click, opens the fixed Weixin web address with an ACTION_VIEW intent, then
 * cancels the dialog. Cancelling runs any cancel listener attached to that dialog.
 */
package com.cydatra.android.community.store;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class WeixinLinkListener implements DialogInterface.OnClickListener {

    private final Context context;

    WeixinLinkListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("http://weixin.qq.com");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        context.startActivity(intent);
        dialog.cancel();
    }

}
