/*
 * Handler for the fifth star: it has the StarWidget mark 5 through setItemClick, then reports 5 to
 * the StarSelectListener when one is given. The widget is updated even when there is no listener.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class StarFiveClickListener implements View.OnClickListener {
    final StarWidget owner;
    private final StarSelectListener listener;

    StarFiveClickListener(StarWidget starWidget, StarSelectListener starSelectListener) {
        this.owner = starWidget;
        this.listener = starSelectListener;
    }

    public void onClick(View v) {
        this.owner.setItemClick(5);
        if (this.listener != null) {
            this.listener.onStarSelected(5);
        }
    }
}
