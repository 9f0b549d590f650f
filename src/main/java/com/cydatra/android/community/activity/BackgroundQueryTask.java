/*
 * Runs CommonUtils.queryInBackground against the shared BaseActivity.queryTarget on a worker
 * thread. It then calls CommonUtils.onQueryFinished on the main thread. The returned Long is not
 * passed to the finish handler.
 */
package com.cydatra.android.community.activity;

import android.os.AsyncTask;

import com.cydatra.android.community.store.CommonUtils;
import com.mirevik.android.app.BaseActivity;

class BackgroundQueryTask extends AsyncTask<Void, Void, Long> {
    final BaseActivity activity;

    BackgroundQueryTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Long doInBackground(Void... params) {
        return CommonUtils.queryInBackground(BaseActivity.queryTarget, this.activity);
    }

    @Override
    protected void onPostExecute(Long aLong) {
        super.onPostExecute(aLong);
        CommonUtils.onQueryFinished(this.activity);
    }
}
