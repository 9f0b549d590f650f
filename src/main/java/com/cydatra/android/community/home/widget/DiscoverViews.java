/*
 * Binds menu channels into home screen containers. Items whose count is 1 go into a grid of
 * fixed-width cells, and the rest go into a vertical list of rows. Each entry has an icon from a
 * fixed resource prefix, a name and a badge showing the item's sort order. Clickable views use the
 * activity as OnClickListener and carry their MenuItem under the
 * home_fragment_discover_channel_bottom tag key, so the activity reads the item from that key.
 */
package com.cydatra.android.community.home.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.cydatra.android.community.model2.MenuItem;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverViews {
	/**
	 * A count above zero is shown as text. Zero or a negative count hides the badge and resets its
	 * text to 0.
	 */
	public static void setBadgeCount(int count, TextView newNumTv) {
		if (count > 0) {
			newNumTv.setText(new StringBuilder().append(count).toString());
			newNumTv.setVisibility(View.VISIBLE);
		} else {
			newNumTv.setVisibility(View.GONE);
			newNumTv.setText("0");
		}
	}

	/**
	 * Clears containerV and adds one row per item, with the icon path taken from the item's
	 * description. An empty list makes the container INVISIBLE, so it keeps its space. The last
	 * row gets its own background selector, so with 3 items only index 2 uses the last-item
	 * selector.
	 */
	public static void bindChannelList(List<MenuItem> menus,
			LinearLayout containerV, Activity activity) {
		containerV.removeAllViews();
		if (CommonUtils.isEmpty(menus)) {
			containerV.setVisibility(View.INVISIBLE);
			return;
		} else {
			containerV.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < menus.size(); i++) {
			MenuItem mi = menus.get(i);

			android.widget.LinearLayout.LayoutParams params = new LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout ll = new LinearLayout(activity);
			ll.setLayoutParams(params);
			final View itemView = LayoutInflater.from(activity).inflate(
					R.layout.item_discover, null);
			TextView nameTv = (TextView) itemView.findViewById(R.id.name_tv);
			WebImageView iconIv = (WebImageView) itemView
					.findViewById(R.id.icon_iv);
			TextView newNumTv = (TextView) itemView
					.findViewById(R.id.new_number_tv);

			nameTv.setText(new StringBuilder().append(mi.getName()).toString());
			String iconId = mi.getDescription();
			if (!CommonUtils.isEmpty(iconId)) {
				String picPathArg = CommonUtils.toUrlPath(iconId);
				iconIv.loadImage(activity, "http://data.neighborhood.example/res/storetype"
						+ picPathArg, R.drawable.store_type_waiting);

			} else {
				iconIv.setImageResource(R.drawable.store_type_waiting);
			}

			setBadgeCount(mi.getSortOrder(), newNumTv);

			ll.setOnClickListener((OnClickListener) activity);
			ll.setTag(R.id.home_fragment_discover_channel_bottom, mi);
			// Every row shares this id. The activity can therefore recognise channel rows by id
			// and then read the MenuItem from the tag key.
			ll.setId(R.id.home_fragment_discover_channel_bottom);
			if (i == (menus.size() - 1)) {
				ll.setBackgroundResource(R.drawable.item_layout_last_selector);
			} else {
				ll.setBackgroundResource(R.drawable.item_layout_middle_selector);
			}

			ll.addView(itemView);
			containerV.addView(ll);
		}
	}

	/**
	 * Splits menus on getCount() == 1 into a top grid and a bottom list, keeping their order, and
	 * binds each. An empty list passes null to bindChannelList for both containers, which clears
	 * them and makes them INVISIBLE.
	 */
	public static void bindChannelGroups(List<MenuItem> menus,
			LinearLayout channelTopLL, LinearLayout channelBottomLL,
			Activity activity) {
		if (channelTopLL != null) {
			channelTopLL.removeAllViews();
		}
		if (CommonUtils.isEmpty(menus)) {
			bindChannelList(null, channelTopLL, activity);
			bindChannelList(null, channelBottomLL, activity);
			return;
		}
		List<MenuItem> channelTop = new ArrayList<MenuItem>();
		List<MenuItem> channelBottom = new ArrayList<MenuItem>();
		for (MenuItem mi : menus) {
			if (mi.getCount() == 1) {
				channelTop.add(mi);
			} else {
				channelBottom.add(mi);
			}
		}
		bindNineGrid(channelTop, channelTopLL, activity);
		bindChannelList(channelBottom, channelBottomLL, activity);
	}

	/**
	 * Wraps each item's cell in its own horizontal LinearLayout of fixed width, centred, and adds
	 * these to containerV one by one. An empty list makes the container INVISIBLE without clearing
	 * it.
	 */
	private static void bindNineGrid(List<MenuItem> menus,
			LinearLayout containerV, Activity activity) {
		if (CommonUtils.isEmpty(menus)) {
			containerV.setVisibility(View.INVISIBLE);
			return;
		} else {
			containerV.setVisibility(View.VISIBLE);
		}
		int count = menus.size();
		// The width divisor is capped at 4. For example, with 6 items each cell is windowWidth / 4
		// minus CommonUtils.dpToPx(10, activity).
		count = count < 4 ? count : 4;
		int windowWidth = CommonUtils.getScreenWidth(activity);
		// For example, 2 items on a 1080 px screen where 10 dp is 30 px give 540 - 30 = 510 px per
		// cell.
		int width = windowWidth / count - CommonUtils.dpToPx(10, activity);

		for (MenuItem mi : menus) {

			final LinearLayout view = (LinearLayout) LayoutInflater.from(
					activity).inflate(R.layout.item_nine_grid, null);
			WebImageView iconIv = (WebImageView) view
					.findViewById(R.id.icon_iv);
			TextView newNumTv = (TextView) view
					.findViewById(R.id.new_number_tv);

			String img = mi.getImageUrl();
			if (!CommonUtils.isEmpty(img)) {
				String picPathArg = CommonUtils.toUrlPath(img);
				iconIv.loadImage(activity, "http://data.neighborhood.example/res/storetype"
						+ picPathArg, R.drawable.store_type_waiting);

			}
			else {
				iconIv.setImageResource(R.drawable.store_type_waiting);
			}

			TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
			titleTv.setText(mi.getName());

			setBadgeCount(mi.getSortOrder(), newNumTv);

			android.widget.LinearLayout.LayoutParams lineparams = new android.widget.LinearLayout.LayoutParams(
					width, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout lineLayout = new LinearLayout(activity);
			lineLayout.setOrientation(LinearLayout.HORIZONTAL);

			// Each cell takes the channel-top id, while its MenuItem goes under the channel-bottom
			// tag key, the same key bindChannelList uses.
			lineLayout.setId(R.id.home_fragment_discover_channel_top);
			lineLayout.setWeightSum(1.0f);
			lineLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			lineLayout.setLayoutParams(lineparams);

			lineLayout.addView(view);
			lineLayout.setOnClickListener((OnClickListener) activity);
			lineLayout.setTag(R.id.home_fragment_discover_channel_bottom, mi);
			containerV.addView(lineLayout);
		}
	}
}
