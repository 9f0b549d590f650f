/*
 * Returns the tapped store type to the caller. Its name and id go into a result intent with
 * RESULT_OK, then the activity finishes.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cydatra.android.community.model.StoreType;

/**
 * 类目点击事件监听器
 * 
 */
class ServiceTypeItemClickListener implements AdapterView.OnItemClickListener {

    final ServiceTypeActivity activity;

    ServiceTypeItemClickListener(ServiceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.storeTypes, which ServiceTypeDataCallback sets to the list the
        // adapter displays, so each row matches its entry.
        StoreType storeType = (StoreType) activity.storeTypes.get(position);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("serviceTypeName", storeType.getTypeName());
        resultIntent.putExtra("serviceTypeId", storeType.getTypeId());
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
