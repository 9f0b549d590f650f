/*
 * Handles the server reply for the message list. On result code 1 with a non-empty list, it clears
 * the stored messages, stamps each message with the current user's default name as its user code,
 * and saves them. In every case it ends with refreshMessages, so the screen is refreshed even when
 * the request fails or returns nothing.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.model.PersonMessage;
import com.cydatra.android.community.store.CommonUtils;

import java.util.List;

class MessageListLoadCallback implements com.cydatra.android.community.http.ResultCallback {
    final UserMessageListActivity activity;

    MessageListLoadCallback(UserMessageListActivity userMessageListActivity) {
        super();
        this.activity = userMessageListActivity;
    }

    @Override
    public void onResult(int type, int resultCode, Object data) {
        if (resultCode == 1) {
            if (data != null) {
                List messages = (List) data;
                if (!CommonUtils.isEmptyList(messages)) {
                    this.activity.clearMessages();
                    // Stamping happens before saveMessages, so every saved message carries the
                    // current default name.
                    for (PersonMessage message : (List<PersonMessage>) messages) {
                        message.setUserCode(this.activity.getUserState().getDefaultName());
                    }

                    this.activity.saveMessages(messages);
                }
            }

            this.activity.refreshMessages();
        } else {
            this.activity.refreshMessages();
        }
    }
}
