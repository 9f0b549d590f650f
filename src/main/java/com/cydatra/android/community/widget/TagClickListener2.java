/*
 * Click handler for one tag view that passes the clicked view and its Note to
 * TagLayoutBuilder.toggleTag to flip its selection.
 */
package com.cydatra.android.community.widget;

import android.view.View;

import com.cydatra.android.community.model2.Note;

class TagClickListener2 implements View.OnClickListener {
    final TagLayoutBuilder owner;
    private final Note note;

    TagClickListener2(TagLayoutBuilder tagLayoutBuilder, Note note) {
        this.owner = tagLayoutBuilder;
        this.note = note;
    }

    public void onClick(View v) {
        this.owner.toggleTag(v, this.note);
    }
}
