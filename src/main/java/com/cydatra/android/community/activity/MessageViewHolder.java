/*
 * Caches the title and time text views of one message row, so getView skips repeated findViewById
 * lookups when a row is reused.
 */
package com.cydatra.android.community.activity;

import android.widget.TextView;

class MessageViewHolder {
    final PersonMessageAdapter adapter;
    public TextView timeView;
    public TextView titleView;

    MessageViewHolder(PersonMessageAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
