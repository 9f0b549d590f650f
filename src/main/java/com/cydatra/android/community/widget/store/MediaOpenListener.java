/*
 * Click handler that opens CommonImageActivity for one media record, passing the Record under the
 * "MEDIA" extra. For this putExtra call to compile, Record must be Serializable or Parcelable.
 */
package com.cydatra.android.community.widget.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.activity.CommonImageActivity;
import com.cydatra.android.community.model2.Record;

class MediaOpenListener implements View.OnClickListener {

    private final Activity activity;
    private final Record media;

    MediaOpenListener(Activity activity, Record media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommonImageActivity.class);
        intent.putExtra("MEDIA", media);
        activity.startActivity(intent);
    }
}
