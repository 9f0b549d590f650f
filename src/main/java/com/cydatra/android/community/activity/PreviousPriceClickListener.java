/*
 * Moves StorePriceDetailActivity to the previous price detail with a slide-in animation. It
 * mirrors NextPriceClickListener on the shared currentIndex.
 */
package com.cydatra.android.community.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.communitykg.R;

class PreviousPriceClickListener implements View.OnClickListener {
    final StorePriceDetailActivity owner;

    PreviousPriceClickListener(StorePriceDetailActivity storePriceDetailActivity) {
        this.owner = storePriceDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Going back always makes a next item available, so the down button is re-enabled first (0
        // is View.VISIBLE).
        this.owner.downLayout.setEnabled(true);
        this.owner.downIv.setVisibility(0);
        StorePriceDetailActivity storePriceDetailActivity = this.owner;
        storePriceDetailActivity.currentIndex--;
        // Below 0, the index is clamped to 0 and the up arrow is hidden (8 is View.GONE) without
        // redisplay. Example: at index 0, a tap gives -1, which becomes 0.
        if (this.owner.currentIndex < 0) {
            this.owner.currentIndex = 0;
            this.owner.upIv.setVisibility(8);
            this.owner.upLayout.setEnabled(false);
            return;
        }
        this.owner.updateUpButton();
        PriceDetail detail = (PriceDetail) this.owner.priceDetails.get(this.owner.currentIndex);
        this.owner.showPriceDetail(detail);
        this.owner.scrollView.startAnimation(AnimationUtils.loadAnimation(this.owner, R.anim.slide_in_from_bottom));
    }
}
