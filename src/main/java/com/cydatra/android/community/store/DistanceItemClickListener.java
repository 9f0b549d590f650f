/*
 * Click handler for one distance icon. It reads the raw distance stored as the clicked view's tag
 * and passes it to refreshSelection. Along with it go the icon row, label row and yellow progress
 * bar that DistanceSelector.build captured. The tag must be a non-null Long, or the cast or
 * unboxing throws.
 */
package com.cydatra.android.community.store;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

class DistanceItemClickListener implements OnClickListener {
    final DistanceSelector owner;
    private final LinearLayout serviceLayout;
    private final LinearLayout distanceLayout;
    private final View serviceView;

    DistanceItemClickListener(DistanceSelector owner, LinearLayout serviceLayout, LinearLayout distanceLayout, View serviceView) {
        this.owner = owner;
        this.serviceLayout = serviceLayout;
        this.distanceLayout = distanceLayout;
        this.serviceView = serviceView;
    }

    @Override
    public void onClick(View view) {
        owner.refreshSelection((Long) view.getTag(), serviceLayout, distanceLayout, serviceView);
    }
}
