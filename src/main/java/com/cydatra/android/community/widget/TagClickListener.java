/*
 * Forwards a tag view's click, with its tag text, to the owning TagLayout through its static
 * dispatcher.
 */
package com.cydatra.android.community.widget;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final TagLayout owner;

    private final String tag;

    TagClickListener(TagLayout owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        TagLayout.dispatchTagClick(owner, v, tag);
    }
}
