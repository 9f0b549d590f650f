/*
 * Loads cached stores and collected stores off the UI thread and builds the category filter data
 * for StoreListNewActivity. doInBackground writes storeList, storeCollects, filterItems and
 * storeMap directly on the activity. It returns one NamedEntity per distinct store tag, in
 * first-seen order. onPostExecute, on the UI thread, trims the cached filter names to those tags,
 * hands them to setupFilters and calls loadStores. A progress dialog stays up from onPreExecute
 * until then, and cancelling it cancels the task through TaskCancelListener.
 */
package com.cydatra.android.community.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model2.NamedEntity;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.manager.TagCache;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class LoadCategoriesTask extends AsyncTask<Void, Void, List<NamedEntity>> {
    /**
     * Set in onPreExecute; it stays null if the dialog could not be shown.
     */
    private ProgressDialog progressDialog;
    final StoreListNewActivity owner;

    LoadCategoriesTask(StoreListNewActivity storeListNewActivity) {
        this.owner = storeListNewActivity;
    }

    @Override
    protected List<NamedEntity> doInBackground(Void... params) {
        NamedEntity namedEntity;
        this.owner.storeList = this.owner.loadCachedStores();
        this.owner.storeCollects = this.owner.loadCollects();
        // The cached tags are one comma-separated string for this community and type; a blank
        // string leaves filterItems empty.
        String strCache = TagCache.getTags(this.owner, this.owner.communityCode, this.owner.typeId);
        LogUtil.error("loadCacheCategory ---------- " + strCache);
        this.owner.filterItems = new ArrayList();
        if (!CommonUtils.isBlank(strCache)) {
            for (String strClassify : strCache.split(",")) {
                namedEntity = new NamedEntity();
                namedEntity.setName(strClassify);
                this.owner.filterItems.add(namedEntity);
            }
        }
        // Returned list of distinct tags. storeMap maps each tag to the stores that carry it.
        List<NamedEntity> loadCategories = new ArrayList();
        this.owner.storeMap = new HashMap();
        if (!CommonUtils.isEmpty(this.owner.storeList)) {
            for (NStore nStore : this.owner.storeList) {
                String categories = nStore.getTagsStr();
                if (!CommonUtils.isBlank(categories)) {
                    // Example: stores s1 with "A,B" and s2 with "B" give storeMap {A:[s1],
                    // B:[s1,s2]} and categories [A, B]. Blank pieces such as the middle of "A,,B"
                    // are skipped, and a tag repeated within one store adds that store to its list
                    // twice.
                    for (String classify : categories.split(",")) {
                        if (!CommonUtils.isBlank(classify)) {
                            List<NStore> storeList = (List) this.owner.storeMap.get(classify);
                            if (storeList == null) {
                                namedEntity = new NamedEntity();
                                namedEntity.setName(classify);
                                loadCategories.add(namedEntity);
                                storeList = new ArrayList();
                                this.owner.storeMap.put(classify, storeList);
                            }
                            storeList.add(nStore);
                        }
                    }
                }
            }
        }
        return loadCategories;
    }

    @Override
    protected void onPreExecute() {
        try {
            // The dialog is cancelable; cancelling it calls TaskCancelListener. Any failure to
            // show it is swallowed and the task still runs.
            this.progressDialog = ProgressDialog.show(this.owner, "", this.owner.getString(R.string.message_loading), true, true, new TaskCancelListener(this));
            this.progressDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPostExecute(List<NamedEntity> categories) {
        try {
            // If the dialog never appeared, the resulting exception is swallowed here.
            this.progressDialog.cancel();
        } catch (Exception e) {
        }
        // With no stores, only loadStores(true) runs and nothing is listed.
        if (CommonUtils.isEmpty(this.owner.storeList)) {
            this.owner.loadStores(true);
            return;
        }
        // With no tags found, setupFilters gets the empty list instead of the cached names.
        if (CommonUtils.isEmpty(categories)) {
            this.owner.setupFilters(categories, this.owner.storeList);
        } else {
            // retainAll keeps the cached entries that equal a found tag under NamedEntity.equals,
            // in the cached order.
            this.owner.filterItems.retainAll(categories);
            this.owner.setupFilters(this.owner.filterItems, this.owner.storeList);
        }
        // The false argument here differs from the empty-store path above, which passes true.
        this.owner.loadStores(false);
    }
}
