/*
 * Applies the outcome of a price deletion. Result code 1 removes the entry at the stored position
 * from priceDetails and the child view at the same index from priceLayout. Any other code shows a
 * delete-failed toast.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

class PriceDeleteResultCallback implements ResultCallback {
    private final int position;
    final PriceDeleteConfirmListener activity;

    PriceDeleteResultCallback(PriceDeleteConfirmListener activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Object result) {
        if (resultCode == 1) {
            // The list index and the layout's child index must refer to the same entry for both
            // removals to stay aligned.
            this.activity.activity.priceDetails.remove(this.position);
            this.activity.activity.priceLayout.removeViewAt(this.position);
            return;
        }
        CommonUtils.showToast(this.activity.activity, R.string.common_delete_fail);
    }
}
