/*
 * Handler for the second star: it has the StarWidget mark 2 through setItemClick, then reports 2
 * to the StarSelectListener when one is given. The widget is updated even when there is no
 * listener.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class StarTwoClickListener implements View.OnClickListener {
    final StarWidget owner;
    private final StarSelectListener listener;

    StarTwoClickListener(StarWidget starWidget, StarSelectListener starSelectListener) {
        this.owner = starWidget;
        this.listener = starSelectListener;
    }

    public void onClick(View v) {
        this.owner.setItemClick(2);
        if (this.listener != null) {
            this.listener.onStarSelected(2);
        }
    }
}
