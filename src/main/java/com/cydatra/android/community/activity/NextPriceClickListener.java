/*
 * Moves StorePriceDetailActivity to the next price detail and shows it with a slide-in animation.
 * It shares currentIndex with PreviousPriceClickListener, and every tap re-enables the up button.
 */
package com.cydatra.android.community.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.communitykg.R;

class NextPriceClickListener implements View.OnClickListener {
    final StorePriceDetailActivity owner;

    NextPriceClickListener(StorePriceDetailActivity storePriceDetailActivity) {
        this.owner = storePriceDetailActivity;
    }

    @Override
    public void onClick(View v) {
        StorePriceDetailActivity storePriceDetailActivity = this.owner;
        // The index advances before the bounds check, so each tap first steps past the current
        // item.
        storePriceDetailActivity.currentIndex++;
        this.owner.upLayout.setEnabled(true);
        // 0 is View.VISIBLE.
        this.owner.upIv.setVisibility(0);
        // Past the end, the index is clamped back, the down arrow is hidden (8 is View.GONE) and
        // nothing is redisplayed. Example: with 3 details at index 2, a tap gives 3, which is
        // clamped to 2.
        if (this.owner.currentIndex > this.owner.priceDetails.size() - 1) {
            this.owner.downIv.setVisibility(8);
            this.owner.currentIndex = this.owner.priceDetails.size() - 1;
            this.owner.downLayout.setEnabled(false);
            return;
        }
        this.owner.updateDownButton();
        PriceDetail detail = (PriceDetail) this.owner.priceDetails.get(this.owner.currentIndex);
        this.owner.showPriceDetail(detail);
        this.owner.scrollView.startAnimation(AnimationUtils.loadAnimation(this.owner, R.anim.slide_in_from_top));
    }
}
