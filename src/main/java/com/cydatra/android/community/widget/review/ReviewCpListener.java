/*
 * Star callback for the Cp widget that stores the chosen score in the commit button's
 * order_review_cp_id tag. This replaces the -1 or stored value that CommentDialog put there.
 */
package com.cydatra.android.community.widget.review;

import android.widget.Button;

import com.cydatra.android.community.widget.StarSelectListener;
import com.cydatra.android.communitykg.R;

class ReviewCpListener implements StarSelectListener {

    private final Button  button;
    final CommentDialog reviewDialog;

    ReviewCpListener(CommentDialog reviewDialog, Button button) {
        this.reviewDialog = reviewDialog;
        this.button = button;
    }

    @Override
    public void onStarSelected(int score) {
        button.setTag(R.id.order_review_cp_id, score);
    }
}
