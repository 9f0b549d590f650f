/*
 * Shows a four-page introduction in a view pager. When the page is not opened from another page,
 * it also locates the user and picks a community afterwards. The FROM_PAGE extra splits two modes.
 * Opened from another page, goNext only finishes. Otherwise onCreate registers a receiver for the
 * community-selected broadcast and, if the network is up, starts a city geocode task. goNext then
 * either broadcasts the default community and calls clearGroup, or opens the community search with
 * FROM_HELP set. onDestroy unregisters the receiver only in the mode that registered it.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydatra.android.community.http.CityGeocodeTask;
import com.cydatra.android.community.http.CityUpdateTask;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model.Location;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.NetworkUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.event.EventBus;
import com.mirevik.android.util.LogUtil;
import com.mirevik.android.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class HelpNewActivity extends BaseActivity {
	@DbField(sortIndex = R.id.vPager)
	private MyViewPager viewPager;
	private List<View> pages;
	private int currentPage = 0;
	private TextView nextButton;
	private boolean fromPage = false;

	/**
	 * Only the fourth page's button is kept, and bindNextButton uses it, so this must run before
	 * bindNextButton. Any exception here is caught and ignored.
	 */
	private void initPages() {
		try {			
			pages = new ArrayList<View>();
			LayoutInflater inflater = getLayoutInflater();
			View page1 = inflater.inflate(R.layout.activity_help_one, null);
			View page2 = inflater.inflate(R.layout.activity_help_two, null);
			View page3 = inflater.inflate(R.layout.activity_help_three, null);
			View page4 = inflater.inflate(R.layout.activity_help_four, null);
			nextButton = (TextView) page4.findViewById(R.id.next4_tv);

			pages.add(page1);
			pages.add(page2);
			pages.add(page3);
			pages.add(page4);
			
			viewPager.setAdapter(new HelpPagerAdapter(this, pages));
			viewPager.setCurrentItem(currentPage);

			viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));
		} catch (Exception e) {
		}
	}
	
	/**
	 * The broadcast uses the same action the receiver registered in onCreate listens for, so this
	 * activity's own receiver also gets it.
	 */
	private void broadcastCommunity(Community community) {
		Intent intent = new Intent(SearchCommunityActivity.COMMUNITY_SELECTED_ACTION);
		intent.putExtra("COMMUNITY", community);
		sendBroadcast(intent);
	}

	// 缓存定位信息
	void saveLocation(Location location) {
		// Logs the coordinates, then posts a city update task on the event bus. A failure is
		// logged as a warning and does not stop the page.
		LogUtil.debug("Location: " + location.getLongitude() + ", "
				+ location.getLatitude());

		try {
            // 保存城市
            CityUpdateTask cityUpdateTask = new CityUpdateTask(this);
            cityUpdateTask.setCity(location.getLocationCity());
            EventBus.getInstance().post(cityUpdateTask);
		} catch (Exception e) {
			LogUtil.warn(e.getMessage(), e);
		}
	}
	
	private void bindNextButton() {
		nextButton.setOnClickListener(new HelpRetryListener(this));
	}

	private void requestLocation() {
		// No location request is made without a network; the pages still show.
		if(NetworkUtils.isNetworkAvailable(this)){			
			new CityGeocodeTask(this, new HelpLocationListener(this), false).execute();
		}
	}

    private BroadcastReceiver communityReceiver = new LoginSuccessReceiver(this);

	/**
	 * When no default community is returned, the user picks one through the search page, flagged
	 * as coming from help.
	 */
	final void goNext() {
		if(!fromPage){
			Community community;
			if (null != (community = DefaultCommunityConfig.getDefaultCommunity(this))) {
				broadcastCommunity(community);

				clearGroup();
			} else {
				Intent intent = new Intent(this,
						SearchCommunityActivity.class);
				intent.putExtra("FROM_HELP", true);
				startActivity(intent);
			}
		}else{
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideNavigationBar();
		setContentView(R.layout.activity_help_new);
		
		injectViews();
		
		try {
			// Read first because it decides whether the receiver is registered and what goNext
			// does.
			fromPage = getIntent().getBooleanExtra("FROM_PAGE", false);
			if(!fromPage){	
	            IntentFilter communityFilter = new IntentFilter();
				communityFilter.addAction(SearchCommunityActivity.COMMUNITY_SELECTED_ACTION);
				registerReceiver(communityReceiver, communityFilter);
				
				requestLocation();
			}
			initPages();
			bindNextButton();
		} catch (Exception e) {
			LogUtil.error("启动helpNew页面出错", e);
		}
	}
	
	@Override
	protected void onDestroy() {
		// This must mirror onCreate: unregistering a receiver that was never registered throws, so
		// the fromPage check matches the condition used when registering.
		if(communityReceiver != null && !fromPage)
			unregisterReceiver(communityReceiver);
		
		super.onDestroy();
	}
}
