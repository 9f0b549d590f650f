package com.cydatra.android.community.widget.review;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.cydatra.android.communitykg.R;

/**
 * Stores the typed review text in the commit button's order_review_content_id tag, which the
 * commit click reads.
 */
class ReviewTextWatcher implements TextWatcher {

    private final Button button;
    final CommentDialog reviewDialog;

    ReviewTextWatcher(CommentDialog reviewDialog, Button button) {
        this.reviewDialog = reviewDialog;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        button.setTag(R.id.order_review_content_id, s.toString());
    }
}
