/*
 * Builds one clickable row for each Community under a LinearLayout, showing its name, address and
 * a rounded distance label. The units and wording of that label come from string resources loaded
 * once in the constructor. Each inflated item is wrapped in a new LinearLayout carrying the
 * Community as its tag, so the activity's click handler can tell which one was tapped.
 */
package com.cydatra.android.community.widget.communitylist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import java.util.List;

public class CommunityListBuilder {

    private String kilometerText 	= "";
	private String meterText 		= "";
	private String aboveTenText 	= "";
	private String below100Text 	= "";

	private LayoutInflater inflater;
	private Activity activity;

	public CommunityListBuilder(Activity activity) {
		this.activity = activity;
		kilometerText = activity.getString(R.string.tv_text_kilometer);
		meterText = activity.getString(R.string.tv_text_meter);
		aboveTenText = activity.getString(R.string.tv_text_above_ten);
		below100Text = activity.getString(R.string.tv_text_below100);

		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Replaces the parent's rows; an empty list leaves none. activity must implement
	 * View.OnClickListener, because each row's click handler is cast to it.
	 */
	public void fillCommunityList(List<Community> list, LinearLayout parent) {
		parent.removeAllViews();
		if (!CommonUtils.isEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				View item_layout = inflater.inflate(R.layout.item_community_list, null);

				TextView textview_name = (TextView) item_layout.findViewById(R.id.textview_name);
				TextView textview_distance = (TextView) item_layout.findViewById(R.id.textview_distance);
				TextView textview_address = (TextView) item_layout.findViewById(R.id.textview_address);

				Community tc = list.get(i);
				// The distance is handled through its string form; a value of zero hides the
				// label.
				String distanceValue = tc.getDistance() + "";
				if (0 == Double.parseDouble(distanceValue)) {
					textview_distance.setVisibility(View.GONE);
				} else {
					textview_distance.setVisibility(View.VISIBLE);
					// Only whole values, whose text ends in ".0", get label text; any other value
					// leaves the view visible with the layout's own text. Examples: 2500.0 shows
					// 2.5 plus the kilometer text, and 15000.0 shows the above-ten text. 1000.0
					// stays in meters as 1000, and 50.0 shows the below-100 text.
					if (distanceValue.endsWith(".0")) {
						distanceValue = distanceValue
								.substring(0, distanceValue.indexOf("."));
						long distance = Long.parseLong(distanceValue);
						if (distance > 1000) {
							if (distance > 10000) {
								textview_distance.setText(aboveTenText
										+ kilometerText);
							} else {
								textview_distance.setText(
										(distance * 1.0 / 1000) + kilometerText);
							}
						} else {
							if (distance < 100) {
								textview_distance.setText(below100Text + meterText);
							} else {
								textview_distance.setText(distance + meterText);
							}
						}
					}
				}
				textview_address.setText(tc.getAddress());
				textview_name.setText(tc.getName());

				LinearLayout item = new LinearLayout(activity);
				item.setId(R.id.community_item_id);
				item.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				// The last row gets a different background selector from the rows above it.
				if (i == list.size() - 1) {
					item.setBackgroundResource(R.drawable.item_layout_last_selector);
				} else {
					item.setBackgroundResource(R.drawable.item_layout_middle_selector);
				}
				item.addView(item_layout);
				item.setTag(tc);
				item.setOnClickListener((View.OnClickListener) activity);
				parent.addView(item);
			}
		}
	}

}
