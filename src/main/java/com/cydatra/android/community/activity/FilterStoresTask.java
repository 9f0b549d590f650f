package com.cydatra.android.community.activity;

import android.os.AsyncTask;

import com.cydatra.android.community.model.NStore;

import java.util.List;

/**
 * Sorts the first list passed to execute off the UI thread, collected stores first, then displays
 * the result with a null first argument.
 */
class FilterStoresTask extends AsyncTask<List<NStore>, Void, List<NStore>> {
    final StoreListNewActivity owner;

    FilterStoresTask(StoreListNewActivity storeListNewActivity) {
        this.owner = storeListNewActivity;
    }

    @Override
    protected List<NStore> doInBackground(List<NStore>... params) {
        return this.owner.sortByCollect((List) params[0]);
    }

    @Override
    protected void onPostExecute(List<NStore> result) {
        super.onPostExecute(result);
        this.owner.updateStoreList(null, result, true);
    }
}
