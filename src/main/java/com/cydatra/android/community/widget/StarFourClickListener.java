/*
 * Handler for the fourth star: it has the StarWidget mark 4 through setItemClick, then reports 4
 * to the StarSelectListener when one is given. The widget is updated even when there is no
 * listener.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class StarFourClickListener implements View.OnClickListener {
    final StarWidget owner;
    private final StarSelectListener listener;

    StarFourClickListener(StarWidget starWidget, StarSelectListener starSelectListener) {
        this.owner = starWidget;
        this.listener = starSelectListener;
    }

    public void onClick(View v) {
        this.owner.setItemClick(4);
        if (this.listener != null) {
            this.listener.onStarSelected(4);
        }
    }
}
