/*
 * Click handler for one distance label. Labels carry no tag, so it ignores the clicked view and
 * reads the raw distance from the paired icon view given at construction. It then asks
 * DistanceSelector.refreshSelection to redraw the icon row, label row and progress bar captured in
 * build.
 */
package com.cydatra.android.community.store;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

class DistanceLabelClickListener implements OnClickListener {
    final DistanceSelector owner;
    private final View tagView;
    private final LinearLayout serviceLayout;
    private final LinearLayout distanceLayout;
    private final View serviceView;

    DistanceLabelClickListener(DistanceSelector owner, View textView, LinearLayout serviceLayout, LinearLayout distanceLayout, View serviceView) {
        this.owner = owner;
        this.tagView = textView;
        this.serviceLayout = serviceLayout;
        this.distanceLayout = distanceLayout;
        this.serviceView = serviceView;
    }

    @Override
    public void onClick(View view) {
        owner.refreshSelection((Long) tagView.getTag(), serviceLayout,
                distanceLayout, serviceView);
    }
}
