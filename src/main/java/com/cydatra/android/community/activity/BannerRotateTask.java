/*
 * Advances a banner pager by one page after a three-second pause and passes the new position to
 * HomeFragmentNewActivity's handler.
 */
package com.cydatra.android.community.activity;

import android.os.Message;
import android.os.SystemClock;

import com.cydatra.android.community.model2.ContactInfo;
import com.cydatra.android.community.home.widget.BannerPagerState;
import com.mirevik.android.widget.MyViewPager;

import java.util.List;

class BannerRotateTask implements Runnable {

    final HomeFragmentNewActivity activity;

    private List<ContactInfo> banners;
    private int index;
    private MyViewPager viewPager;

    public BannerRotateTask(HomeFragmentNewActivity activity, MyViewPager viewPager, List banners, int index) {
        this.activity= activity;
        this.banners= banners;
        this.index = index;
        this.viewPager = viewPager;
    }

    public void run() {
        // Blocks the current thread for three seconds, so this must not run on the main thread.
        SystemClock.sleep(3000);
        // Wraps around: with 3 banners and index 2 the next index is 0; the list must not be
        // empty.
        index=(index + 1) % banners.size();
        Message msg=new Message();
        msg.obj=index;
        BannerPagerState pagerState=new BannerPagerState();
        pagerState.setPage(index);
        pagerState.setPager(viewPager);
        activity.handler.obtainMessage(12, pagerState).sendToTarget();
    }
}
