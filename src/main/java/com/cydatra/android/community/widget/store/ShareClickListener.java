/*
 * Click listener that passes its stored name, link URL and activity to CommonUtils.shareLink on
 * each click; the fields are final, so one instance always shares the same link.
 */
package com.cydatra.android.community.widget.store;

import android.app.Activity;
import android.view.View;

import com.cydatra.android.community.store.CommonUtils;

/**
 * 我要分享点击监听
 */
class ShareClickListener implements View.OnClickListener {
    private final String name;
    private final String url;
    private final Activity activity;

    ShareClickListener(String name, String url, Activity activity) {
        this.name = name;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.shareLink(this.name, this.url, this.activity);
    }
}
