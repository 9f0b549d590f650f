/*
 * Stops the view's grandparent from intercepting touches while a gesture is in progress, and lets
 * it intercept again on release. It returns false, so the touched view still handles each event
 * itself.
 */
package com.cydatra.android.community.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 触摸事件监听器，控制父控件是否拦截触摸事件
 * 
 */
class ShopBasicFileTouchListener implements View.OnTouchListener {

    final ShopBasicFileActivity activity;

    ShopBasicFileTouchListener(ShopBasicFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // No break here, so DOWN also runs the MOVE case and repeats the same request. The
            // parent must be a LinearLayout, or the cast throws ClassCastException.
            case MotionEvent.ACTION_DOWN:
                ((LinearLayout) v.getParent()).getParent().requestDisallowInterceptTouchEvent(true);// 屏蔽父类的触摸事件
            case MotionEvent.ACTION_MOVE:
                // 父控件或父控件的父控件
                ((LinearLayout) v.getParent()).getParent().requestDisallowInterceptTouchEvent(true);// 屏蔽父类的触摸事件
                break;
            case MotionEvent.ACTION_UP:
                ((LinearLayout) v.getParent()).getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // 父控件或父控件的父控件
                ((LinearLayout) v.getParent()).getParent().requestDisallowInterceptTouchEvent(true);// 屏蔽父类的触摸事件
                break;
        }
        return false;
    }
}
