/*
 * Shows an order's process steps as a card inside orderRl, or hides orderRl when there are no
 * steps. OrderFlowView.bind fills the inflated order-flow item. The item is then wrapped in a
 * vertical, clickable layout tagged with the order and given the order_item id, so the activity,
 * as OnClickListener, can read the order. A close icon hides the whole orderRl through
 * DismissClickListener.
 */
package com.cydatra.android.community.home.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.cydatra.android.community.model2.SortableItem;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.orderflow.OrderFlowView;
import com.cydatra.android.community.model.Order;
import com.cydatra.android.communitykg.R;

import java.util.List;

public class OrderFlowBinder {
	public static void bindOrderFlow(Order order,
			RelativeLayout orderRl,Activity activity) {
		// The order must not be null, since its process list is read straight away.
		List<SortableItem> processList = order.getProcessList();
		if (CommonUtils.isEmpty(processList)) {
			orderRl.setVisibility(View.GONE);
		} else {
			orderRl.setVisibility(View.VISIBLE);
			
			int minusMargins = CommonUtils.dpToPx(2, activity);

			View itemView = LayoutInflater.from(activity).inflate(
					R.layout.item_order_flow, null);
			
			LinearLayout titleLL = (LinearLayout) itemView
					.findViewById(R.id.tv_layout);
			LinearLayout distanceLL = (LinearLayout) itemView
					.findViewById(R.id.distance_layout);
			RelativeLayout distanceViewLL = (RelativeLayout) itemView
					.findViewById(R.id.distance_view_parent);
			TextView cdTv = (TextView) itemView.findViewById(R.id.cd_tv);
			TextView sendTimeTv = (TextView) itemView
					.findViewById(R.id.sendTime_tv);

			OrderFlowView.bind(processList, titleLL,
					distanceLL, distanceViewLL,activity);

			LinearLayout containerV = new LinearLayout(activity);
			containerV.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			containerV.addView(itemView);

			// upLayout has no children, so only its negative margin matters.
			LinearLayout upLayout = new LinearLayout(activity);
			LinearLayout.LayoutParams upParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The negative top margin pulls the card up by CommonUtils.dpToPx(2, activity).
			upParams.topMargin = -minusMargins;
			upLayout.setLayoutParams(upParams);

			LinearLayout layout = new LinearLayout(activity);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			layout.setBackgroundResource(R.drawable.store_cell_background_selector);
			layout.addView(upLayout);
			layout.addView(containerV);
			layout.setOnClickListener((OnClickListener) activity);
			layout.setTag(order);
			layout.setId(R.id.order_item);

			// The send-time and cd text views are hidden on this card.
			sendTimeTv.setVisibility(View.GONE);
			cdTv.setVisibility(View.GONE);

			final ImageView delete = new ImageView(activity);
			LayoutParams lps = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lps.topMargin = CommonUtils.dpToPx(5, activity);
			lps.rightMargin = CommonUtils.dpToPx(5, activity);
			lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lps.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			delete.setBackgroundResource(R.drawable.icon_delete);
			delete.setLayoutParams(lps);
			delete.setVisibility(View.GONE);
			// The icon sits at the top right with 5 dp margins. A click on it hides all of
			// orderRl, not just the card.
			delete.setOnClickListener(new DismissClickListener(orderRl));
			
			// Nothing is removed from orderRl first, so calling this again adds another card and
			// icon. Adding the icon after the card draws it above the card.
			orderRl.addView(layout);
			orderRl.addView(delete);
		}
	}
}
