/*
 * Shows or hides home-screen badge views held in static fields of HomeFragmentNewActivity, using
 * the score, rank and level read from a UserConfig. Each method rebuilds its badge from scratch,
 * so calls can be repeated in any order. Every method wraps its work in a try block that discards
 * any exception, so if the static views are not set yet the call leaves them as they are.
 */
package com.cydatra.android.community.badge;

import android.view.View;

import com.cydatra.android.community.activity.HomeFragmentNewActivity;
import com.cydatra.android.community.manager.UserConfig;

public class HomeBadgeHelper {
	/**
	 * 总数
	 */
	public static void updateTotalBadge(UserConfig manager) {
		try {
			// The total counts score plus rank; for example, a score of 3 and a rank of 2 show 5.
			int totalnum = manager.getUserScore() + manager.getUserRank();
			int userLevel = manager.getUserLevel();
			HomeFragmentNewActivity.numberTv.setText(String.valueOf(totalnum));
			// With no total, a positive level still shows the plain message layout instead of the
			// number; otherwise both layouts are hidden.
			if (totalnum <= 0) {
				if (userLevel > 0) {
					HomeFragmentNewActivity.meMsgNumberLayout.setVisibility(View.GONE);
					HomeFragmentNewActivity.meMsgLayout.setVisibility(View.VISIBLE);
				} else {
					HomeFragmentNewActivity.meMsgNumberLayout.setVisibility(View.GONE);
					HomeFragmentNewActivity.meMsgLayout.setVisibility(View.GONE);
				}
			} else {
				HomeFragmentNewActivity.meMsgNumberLayout.setVisibility(View.VISIBLE);
				HomeFragmentNewActivity.meMsgLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * 第二个角标，数量大于0时显示
	 */
	public static void updateSecondBadge(UserConfig manager) {
		try {
			int count = manager.getUserRank();
			// A rank of zero or less hides this badge and resets its text to 0.
			if (count > 0) {
				HomeFragmentNewActivity.meNewSmsNumberTv.setText(String.valueOf(count));
				HomeFragmentNewActivity.meNewSmsNumberTv.setVisibility(View.VISIBLE);
			} else {
				HomeFragmentNewActivity.meNewSmsNumberTv.setText("0");
				HomeFragmentNewActivity.meNewSmsNumberTv.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * 第三个角标，数量为0时按等级显示小圆点
	 */
	public static void updateThirdBadge(UserConfig manager) {
		try {
			int userLevel = manager.getUserLevel();
			int userScore = manager.getUserScore();
			// A positive score shows the number and hides the dot; otherwise the level decides
			// whether only the dot shows.
			if (userScore > 0) {
				HomeFragmentNewActivity.communityNewSmsNumberTv.setText(String.valueOf(userScore));
				HomeFragmentNewActivity.communityNewSmsNumberTv.setVisibility(View.VISIBLE);
				HomeFragmentNewActivity.communityNewSmsTv.setVisibility(View.GONE);
			} else {
				if (userLevel > 0) {
					HomeFragmentNewActivity.communityNewSmsNumberTv.setText("0");
					HomeFragmentNewActivity.communityNewSmsNumberTv.setVisibility(View.GONE);
					HomeFragmentNewActivity.communityNewSmsTv.setVisibility(View.VISIBLE);
				} else  {
					HomeFragmentNewActivity.communityNewSmsNumberTv.setText("0");
					HomeFragmentNewActivity.communityNewSmsNumberTv.setVisibility(View.GONE);
					HomeFragmentNewActivity.communityNewSmsTv.setVisibility(View.GONE);
				}
			}
			
		} catch (Exception e) {
			
		}
	}
}
