package com.cydatra.android.community.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical offset to a ScrollListener while it is touched and, after
 * the finger lifts, until the fling settles (polled by ScrollHandler).
 */
public class MyScrollView extends ScrollView {

    /**
     * Offset seen by the last poll; polling stops once two reads match.
     */
    int lastScrollY;

    ScrollListener listener;

    Handler handler = new ScrollHandler(this);

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        lastScrollY = getScrollY();
        if (listener != null) {
            listener.onScrollChanged(lastScrollY);
        }
        // After the finger lifts the view may still fling, so keep polling until it stops.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            handler.sendMessageDelayed(handler.obtainMessage(), 5);
        }
        return super.onTouchEvent(ev);
    }
}
