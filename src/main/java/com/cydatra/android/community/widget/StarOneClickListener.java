/*
 * Handler for the first star: it has the StarWidget mark 1 through setItemClick, then reports 1 to
 * the StarSelectListener when one is given. The widget is updated even when there is no listener.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class StarOneClickListener implements View.OnClickListener {
    final StarWidget owner;
    private final StarSelectListener listener;

    StarOneClickListener(StarWidget starWidget, StarSelectListener starSelectListener) {
        this.owner = starWidget;
        this.listener = starSelectListener;
    }

    public void onClick(View v) {
        this.owner.setItemClick(1);
        if (this.listener != null) {
            this.listener.onStarSelected(1);
        }
    }
}
