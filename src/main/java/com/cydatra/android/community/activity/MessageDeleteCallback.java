/*
 * After a delete request on the message list, reloads the page given by the callback's type
 * argument, but only when the result code is 1 and the result object is Boolean true.
 */
package com.cydatra.android.community.activity;

class MessageDeleteCallback implements com.cydatra.android.community.http.ResultCallback {
    final UserMessageListActivity activity;

    MessageDeleteCallback(UserMessageListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int type, int resultCode, Object result) {
        if (1 == resultCode) {
            if (((Boolean) result).booleanValue()) {
                this.activity.loadPage(type);
            }
        }
    }
}
