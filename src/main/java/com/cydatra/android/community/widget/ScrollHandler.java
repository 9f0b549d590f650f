/*
 * Polls the scroll view's position: while it differs from lastScrollY the handler reposts itself
 * after 5 ms, and every message reports the current position to the listener. Polling stops on the
 * first message that sees the same position twice.
 */
package com.cydatra.android.community.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final MyScrollView scrollView;

    ScrollHandler(MyScrollView myScrollView) {
        this.scrollView = myScrollView;
    }

    public void handleMessage(Message msg) {
        int scrollY = this.scrollView.getScrollY();
        if (this.scrollView.lastScrollY != scrollY) {
            this.scrollView.lastScrollY = scrollY;
            this.scrollView.handler.sendMessageDelayed(this.scrollView.handler.obtainMessage(), 5);
        }
        if (this.scrollView.listener != null) {
            this.scrollView.listener.onScrollChanged(scrollY);
        }
    }
}
