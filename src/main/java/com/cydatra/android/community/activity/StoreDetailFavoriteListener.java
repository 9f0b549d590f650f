/*
 * Despite its name, opens the price list with the priceDetails filled in by
 * StoreDetailLoadListener.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class StoreDetailFavoriteListener implements View.OnClickListener {
	final StoreDetailActivity activity;

	StoreDetailFavoriteListener(StoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hands the activity's current priceDetails to openPriceList.
		activity.openPriceList(activity.priceDetails);
	}

}
