/*
 * Handler for the third star: it has the StarWidget mark 3 through setItemClick, then reports 3 to
 * the StarSelectListener when one is given. The widget is updated even when there is no listener.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class StarThreeClickListener implements View.OnClickListener {
    final StarWidget owner;
    private final StarSelectListener listener;

    StarThreeClickListener(StarWidget starWidget, StarSelectListener starSelectListener) {
        this.owner = starWidget;
        this.listener = starSelectListener;
    }

    public void onClick(View v) {
        this.owner.setItemClick(3);
        if (this.listener != null) {
            this.listener.onStarSelected(3);
        }
    }
}
