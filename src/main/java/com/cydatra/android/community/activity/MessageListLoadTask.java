/*
 * Loads the stored message list off the UI thread. doInBackground calls queryMessages on a worker
 * thread. Back on the main thread, onPostExecute shows the empty-state tips for an empty result or
 * hands the list to showMessages. onPreExecute adds nothing beyond the base call.
 */
package com.cydatra.android.community.activity;

import android.os.AsyncTask;

import com.cydatra.android.community.model.PersonMessage;
import com.cydatra.android.community.store.CommonUtils;

import java.util.List;

class MessageListLoadTask extends AsyncTask<Void, String, List<PersonMessage>> {
    final UserMessageListActivity activity;

    MessageListLoadTask(UserMessageListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected List<PersonMessage> doInBackground(Void... voidArray) {
        return this.activity.queryMessages();
    }

    @Override
    protected void onPostExecute(List<PersonMessage> messageList) {
        super.onPostExecute(messageList);
        if (CommonUtils.isEmptyList(messageList)) {
            this.activity.showEmptyTips();
        } else {
            this.activity.showMessages(messageList);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
