/*
 * Confirm action for deleting one price entry. It reads the entry at the stored position and posts
 * its id, together with the user's phone and status, to the delete service. The same position goes
 * to PriceDeleteResultCallback, which removes the entry on success.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.widget.MessageCallback;
import com.cydatra.android.community.widget.MessageDialog;
import com.cydatra.android.communitykg.R;

import java.util.HashMap;
import java.util.Map;

class PriceDeleteConfirmListener implements MessageCallback {
    private final int position;
    final ShopPriceListNewActivity activity;

    PriceDeleteConfirmListener(ShopPriceListNewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAction(MessageDialog tip) {
        // The position is fixed when this listener is created. It must still point at the same
        // entry when confirm is tapped.
        PriceDetail item = (PriceDetail) this.activity.priceDetails.get(this.position);
        Map<String, Object> params = new HashMap<>();
        params.put("userPhone", this.activity.getCommunityState().getUserPhone());
        params.put("status", this.activity.getCommunityState().getStatus());
        params.put("deleteIds", item.getPriceId());
        // Only an in-progress message is supplied here; PriceDeleteResultCallback shows its own
        // toast on failure.
        new HttpTask(this.activity, R.string.common_message_commiting, 0, 0,
                new PriceDeleteResultCallback(this, this.position)).execute(new HttpRequest(
                "http://data.shopservice.example/gateway/storeprice/delete", params));
    }
}
