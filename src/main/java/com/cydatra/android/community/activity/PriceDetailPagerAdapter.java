/*
 * Pager adapter over a fixed list of prebuilt views, one per price-group page, for
 * StorePriceNewActivity.
 */
package com.cydatra.android.community.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PriceDetailPagerAdapter extends PagerAdapter {
    final StorePriceNewActivity owner;
    private List<View> views;

    public PriceDetailPagerAdapter(StorePriceNewActivity storePriceNewActivity, List<View> views) {
        this.owner = storePriceNewActivity;
        this.views = views;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is added at index 0. The view itself is returned as the page key, which
        // isViewFromObject compares by identity.
        container.addView((View) this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed by position from the list, not by the passed key object; both refer
        // to the same view.
        container.removeView((View) this.views.get(position));
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }
}
