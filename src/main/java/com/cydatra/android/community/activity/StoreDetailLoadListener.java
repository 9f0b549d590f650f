/*
 * Fills the store detail screen from a loaded result map. The map holds the store, praise count,
 * comment list and price list. The method sets the activity's store, name, type and share fields,
 * picks a header by the on-site flag, and then fills the body. A failed request, an empty map or a
 * missing store leaves the screen untouched.
 */
package com.cydatra.android.community.activity;

import android.view.View;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model2.Record;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.store.StoreViewUpdater;

import java.util.HashMap;
import java.util.List;

class StoreDetailLoadListener implements ResultCallback {
	final StoreDetailActivity activity;

	StoreDetailLoadListener(StoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int event, int code, Object value) {
		if (code == 1 && null != value) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> stringObjectMap = (HashMap<String, Object>) value;
			if (null != stringObjectMap && stringObjectMap.size() > 0) {
				activity.store = (NStore) stringObjectMap.get("store");
				if (null != activity.store) {

					try {
						// A missing or non-numeric count makes parsing throw, and the catch below
						// hides the label.
						int praisedNumber = Integer.parseInt("" + stringObjectMap.get("praisedNumber"));

						if (praisedNumber <= 0) {
							activity.praiseNumberTv.setVisibility(View.GONE);
						} else {
							activity.praiseNumberTv.setVisibility(View.VISIBLE);
						}

						// The text is set even when the label is hidden.
						activity.praiseNumberTv.setText(praisedNumber + "人点赞");

					} catch (Exception e) {
						activity.praiseNumberTv.setVisibility(View.GONE);
					}

					List<Record> medias = activity.store.getMedias();
					// Media views are rebuilt only for a non-empty list. Otherwise videoLayout
					// keeps its current visibility.
					if (!CommonUtils.isEmptyList(medias)) {
						activity.videoLayout.setVisibility(View.VISIBLE);
						activity.storeMediaLayout.removeAllViews();
						StoreViewUpdater.addMediaViews(activity.storeCode, medias, activity.storeMediaLayout, activity);
					}

					activity.setTitleText(CommonUtils.toDisplayName(activity.store.getStoreName()));
					// The collected state already held on the activity is carried onto the newly
					// loaded store.
					activity.store.setCollect(activity.collected);
					activity.storeName = activity.store.getStoreName();
					activity.setShareContent();
					activity.typeId = activity.store.getId().getTypeId() + "";

					activity.shareCode = activity.storeCode;
					// An on-site flag above 1 selects the store header. Any other value selects
					// the no-order header.
					if (activity.store.getOnSiteFlag() > 1) {
						activity.fillStoreHeader();
					} else {
						activity.fillNoneOrderHeader();
					}
					// These are unchecked casts. A missing key leaves comments or priceDetails null.
					activity.comments = (List) stringObjectMap.get("commList");
					activity.priceDetails = (List) stringObjectMap.get("priceList");
					activity.fillStoreBody();

				}
			}
		}

	}
}
