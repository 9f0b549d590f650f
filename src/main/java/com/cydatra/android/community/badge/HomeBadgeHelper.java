package com.cydatra.android.community.badge;

import android.view.View;

import com.cydatra.android.community.activity.HomeFragmentNewActivity;
import com.cydatra.android.community.manager.UserConfig;

/**
 * Sets badge views held in static fields of HomeFragmentNewActivity. Any exception, such as one
 * from a view that is not yet set, is swallowed and leaves the badges as they were.
 */
public class HomeBadgeHelper {
	/**
	 * 总数
	 */
	public static void updateTotalBadge(UserConfig manager) {
		try {
			// The total shows as a number when positive. Otherwise a dot shows if the level is
			// above 0, and nothing shows if not.
			int totalnum = manager.getUserScore() + manager.getUserRank();
			int userLevel = manager.getUserLevel();
			// The text is set before the visibility check, so it is updated even while hidden.
			HomeFragmentNewActivity.totalBadgeText.setText(new StringBuilder(String.valueOf(totalnum)).toString());
			if (totalnum <= 0) {
				if (userLevel > 0) {
					HomeFragmentNewActivity.totalBadgeView.setVisibility(View.GONE);
					HomeFragmentNewActivity.totalDotView.setVisibility(View.VISIBLE);
				} else {
					HomeFragmentNewActivity.totalBadgeView.setVisibility(View.GONE);
					HomeFragmentNewActivity.totalDotView.setVisibility(View.GONE);
				}
			} else {
				HomeFragmentNewActivity.totalBadgeView.setVisibility(View.VISIBLE);
				HomeFragmentNewActivity.totalDotView.setVisibility(View.GONE);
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
			if (count > 0) {
				HomeFragmentNewActivity.secondBadgeText.setText(new StringBuilder(String.valueOf(count)).toString());
				HomeFragmentNewActivity.secondBadgeText.setVisibility(View.VISIBLE);
			} else {
				// Hidden badges are reset to "0".
				HomeFragmentNewActivity.secondBadgeText.setText("0");
				HomeFragmentNewActivity.secondBadgeText.setVisibility(View.GONE);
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
			// A positive score shows its count. Otherwise the level alone decides whether the dot
			// shows.
			if (userScore > 0) {
				HomeFragmentNewActivity.thirdBadgeText.setText(new StringBuilder(String.valueOf(userScore)).toString());
				HomeFragmentNewActivity.thirdBadgeText.setVisibility(View.VISIBLE);
				HomeFragmentNewActivity.thirdDotView.setVisibility(View.GONE);
			} else {
				if (userLevel > 0) {
					HomeFragmentNewActivity.thirdBadgeText.setText("0");
					HomeFragmentNewActivity.thirdBadgeText.setVisibility(View.GONE);
					HomeFragmentNewActivity.thirdDotView.setVisibility(View.VISIBLE);
				} else  {
					HomeFragmentNewActivity.thirdBadgeText.setText("0");
					HomeFragmentNewActivity.thirdBadgeText.setVisibility(View.GONE);
					HomeFragmentNewActivity.thirdDotView.setVisibility(View.GONE);
				}
			}
			
		} catch (Exception e) {
			
		}
	}
}
