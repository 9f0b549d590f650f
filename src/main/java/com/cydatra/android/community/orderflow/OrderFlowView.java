/*
 * Draws an order's step timeline into layouts the caller supplies: a row of step icons, a row of
 * note and time texts, and a progress bar over a track. bind picks the current step from the item
 * list. The constructor derives the side margin and bar height from the screen. render then adds
 * one icon view and one text view per item, marking the item whose rank equals the current step.
 * An empty item list makes render skip drawing and only report the step to its listener.
 */
package com.cydatra.android.community.orderflow;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.community.model2.SortableItem;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import java.util.List;

public class OrderFlowView {


	/**
	 * The rank of the current step; render compares it with each item's getRank.
	 */
	private int selectedValue = 0;
	private int barHeight = 0;
	/**
	 * The side inset in pixels from computeStepWidth, or -1 when there are no items.
	 */
	private int margin = 0;
	private int screenWidth = 0;

	private Resources resources = null;
	private Activity activity = null;

	private List<SortableItem> items = null;

	// selectedValue 为当前执行到的步骤
	public OrderFlowView(int selectedValue , List<SortableItem> items , Activity activity) {
		this.selectedValue = selectedValue;
		this.items = items;
		this.activity = activity;
		this.screenWidth = CommonUtils.getScreenWidth(this.activity);
		resources = this.activity.getResources();
		margin = computeStepWidth();
		// The bar is 8 dp high, converted to pixels for this screen.
		barHeight = CommonUtils.dipToPx(8, this.activity);
	}


	/**
	 * Divides the screen width by the item count, then by half the count rounded up; 1080 px with
	 * 4 items gives 1080/4/2 = 135, and with 5 items gives 216/3 = 72.
	 */
	private int computeStepWidth(){

		if(CommonUtils.isEmptyList(this.items)){
			return -1;
		}

		int itemSize = this.items.size();
		int i = itemSize % 2 == 0 ? (itemSize / 2) : (itemSize / 2 + 1 ) ;
		int stepWidth = (screenWidth / itemSize) / i;

		return stepWidth;

	}
	
	/**
	 * Sets the pressed icon on children before selectedIndex and the normal icon on children after
	 * it; each child must be a LinearLayout whose first child is an ImageView.
	 */
	private void updateIcons(int selectedIndex , LinearLayout vLayout , LinearLayout hLayout){

		for (int leftIndex = 0; leftIndex < selectedIndex; leftIndex++) {
			LinearLayout tempHorLayout = (LinearLayout) vLayout.getChildAt(leftIndex);
			ImageView imageView = (ImageView) tempHorLayout.getChildAt(0);
			imageView.setImageResource(R.drawable.icon_order_flow_press);
		}

		for (int rightIndex = selectedIndex + 1; rightIndex < vLayout.getChildCount(); rightIndex ++) {
			LinearLayout tempHorLayout = (LinearLayout) vLayout.getChildAt(rightIndex);
			ImageView imageView = (ImageView) tempHorLayout.getChildAt(0);
			imageView.setImageResource(R.drawable.icon_order_flow_normal);
		}

	}


	public static void bind(List<SortableItem> items,LinearLayout vLayout,
			LinearLayout hLayout, RelativeLayout disRelativeLayout, Activity activity){

		// The current step is the rank of the last item with a non-empty label, or 0 if no item
		// has one.
		int defaultRank = 0;
		if(!CommonUtils.isEmptyList(items)){
			for (SortableItem sortableItem : items) {
				if(!CommonUtils.isEmptyText(sortableItem.getLabel())){
					defaultRank = sortableItem.getRank();
				}
			}
		}

		OrderFlowView orderFlowView = new OrderFlowView(defaultRank, items, activity);
		orderFlowView.render(vLayout, hLayout, disRelativeLayout ,new EmptyOrderFlowListener());

	}

	/*
	 * 把2个LinearLayout传入参数 一个用来展示文字,一个用来展示小圆点
	 */
	public void render(LinearLayout vLayout , LinearLayout hLayout, RelativeLayout disRelativeLayout , OrderFlowListener listener){ 

		// With no items there is nothing to lay out, so the listener only receives the current
		// step.
		if(-1 == margin){
			if(null != listener){
				listener.onItemSelected(this.selectedValue);
			}
			return ;
		}

		int textColor = resources.getColor(R.color.darkgray);

		// 绘制进度条
		final View backgroundView = new View(activity);
		backgroundView.setBackgroundResource(R.drawable.icon_service_distance);

		// The track spans the screen minus both margins and 20 more pixels, centred; with 1080 px
		// and a margin of 135 it is 790 px wide.
		final RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(this.screenWidth - margin * 2 - 20, barHeight);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);

		backgroundView.setLayoutParams(param);

		final View prgressView = new View(activity);
		prgressView.setBackgroundResource(R.drawable.service_distance_yellow_line);

		final RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(this.screenWidth - margin * 2 - 20, barHeight);
		param2.addRule(RelativeLayout.CENTER_IN_PARENT);

		prgressView.setLayoutParams(param);

		// The track goes in at index 0 and the progress view at index 1, so the progress view is
		// drawn on top of the track.
		disRelativeLayout.addView(backgroundView , 0);
		disRelativeLayout.addView(prgressView , 1);

		LinearLayout.LayoutParams ivLayoutparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		ivLayoutparams.weight = 1;
		ivLayoutparams.gravity = Gravity.CENTER_VERTICAL;

		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		tvParams.weight = 1;
		tvParams.gravity = Gravity.CENTER_VERTICAL;

		// This is the spacing between step positions; a single item divides by 1 instead of 0, and
		// 1080 px, a margin of 135 and 4 items give 810/3 = 270.
		int divisor = this.items.size()-1;
		divisor = divisor == 0 ? 1 : divisor;
		int xLength = (screenWidth - margin*2) / divisor;

		for (int i=0 ; i < this.items.size(); i ++) {

			SortableItem item = this.items.get(i);
			String time = item.getLabel();
			String title = item.getNote();
			// 此标识确定当前步骤
			int tag = item.getRank();

			if(CommonUtils.isEmptyText(title)){
				title = "";
			}
			
			View vLayoutView = LayoutInflater.from(activity).inflate(R.layout.item_order_flow_iv_layout, null);
			View hLayoutView = LayoutInflater.from(activity).inflate(R.layout.item_order_flow_tv_layout, null);

			ImageView imageView = (ImageView)vLayoutView.findViewById(R.id.service_iv);
			TextView titleTextView = (TextView)hLayoutView.findViewById(R.id.des_tv);
			TextView timeTextView = (TextView)hLayoutView.findViewById(R.id.time_tv);

			titleTextView.setText(title);
			if(CommonUtils.isEmptyText(time)){
				timeTextView.setVisibility(View.INVISIBLE);
			}else{
				// A label containing a dash keeps only the characters from index 11 onward.
				if(time.contains("-")){
					time = time.substring(11, time.length());
				}
				timeTextView.setVisibility(View.VISIBLE);
			}
			timeTextView.setText(time);

			if(selectedValue == tag){

				// The progress bar runs from the left margin to this step's position; for the
				// third of four steps that is 270 × 2 = 540 px.
				RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(xLength * i, barHeight);
				param3.setMargins(margin, 0, 0, 0);
				param3.addRule(RelativeLayout.CENTER_VERTICAL);

				prgressView.setLayoutParams(param3);

				imageView.setImageResource(R.drawable.icon_order_flow_press);

				titleTextView.setTextColor(Color.BLACK);
				timeTextView.setTextColor(Color.BLACK);

				// The icon row is passed in, so the icons already added for earlier steps switch
				// to the pressed image.
				updateIcons(i, hLayout, vLayout);

			}else{
				imageView.setImageResource(R.drawable.icon_order_flow_normal);

				titleTextView.setTextColor(textColor);
				timeTextView.setTextColor(textColor);
			}
			
			// Each icon view is tagged with the current step, not its own rank.
			vLayoutView.setTag(selectedValue);

			vLayoutView.setLayoutParams(ivLayoutparams);
			hLayoutView.setLayoutParams(tvParams);

			hLayout.addView(vLayoutView);
			vLayout.addView(hLayoutView);
		}

	}
}
