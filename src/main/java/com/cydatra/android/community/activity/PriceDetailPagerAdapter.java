package com.cydatra.android.community.activity;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Serves a fixed list of prebuilt views. Each page's object is the view itself, so the identity
 * check matches a view to its page.
 */
public class PriceDetailPagerAdapter extends android.support.v4.view.ae {
    final StorePriceNewActivity owner;
    private List<View> views;

    public PriceDetailPagerAdapter(StorePriceNewActivity storePriceNewActivity, List<View> views) {
        this.owner = storePriceNewActivity;
        this.views = views;
    }

    @Override
    public int a() {
        return this.views.size();
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // The view is inserted at child index 0; removal drops the same view by position.
        container.addView((View) this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) this.views.get(position));
    }

    @Override
    public boolean a(View v, Object o) {
        return v == o;
    }
}
