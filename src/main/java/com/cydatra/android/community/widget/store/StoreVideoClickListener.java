/*
 * Click listener that opens CommonVideoActivity for one media record. The record goes under the
 * extra "MEDIA" and the store code under "STORE_CODE", and the activity given at construction both
 * builds the intent and starts the screen.
 */
package com.cydatra.android.community.widget.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.activity.CommonVideoActivity;
import com.cydatra.android.community.model2.Record;

class StoreVideoClickListener implements View.OnClickListener {

    private final Activity activity;
    private final Record media;
    private final String storeCode;

    StoreVideoClickListener(Activity activity, Record media, String storeCode) {
        this.activity = activity;
        this.media = media;
        this.storeCode = storeCode;
    }

    @Override
    public void onClick(View v) {
        // 调转到视频播放界面
        Intent intent = new Intent(this.activity, CommonVideoActivity.class);
        // Record is passed as an intent extra, so it must be Parcelable or Serializable for a
        // putExtra overload to accept it.
        intent.putExtra("MEDIA", media);
        intent.putExtra("STORE_CODE", storeCode);
        activity.startActivity(intent);
    }
}
