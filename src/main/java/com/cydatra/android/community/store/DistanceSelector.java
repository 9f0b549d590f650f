/*
 * Draws a horizontal distance picker: a row of icons, a row of labels, and a grey track with a
 * yellow progress bar over it. It then tracks which distance is chosen. build creates the views
 * once and attaches click listeners that route back to refreshSelection, which re-highlights the
 * items and resizes the yellow bar. Both methods use the widths computed in the constructor. The
 * selected value is kept as the raw distance while labels show twice that value, so
 * refreshSelection matches against the doubled text. Each refresh, and build when nothing can be
 * drawn, reports the value to the DistanceSelectListener.
 */
package com.cydatra.android.community.store;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.communitykg.R;

/**
 * <p>Description :可用距离选择</p>
 */
public class DistanceSelector {
    /**
     * Raw, undoubled distance currently chosen; it changes only when a refresh finds a matching
     * label.
     */
    private long selectedValue = 0;
    /**
     * Pixel width reserved for each end segment. The value -1 marks a null or empty distance list
     * and makes build skip drawing.
     */
    private int segmentWidth = 0;
    private int edgeMargin = 0;
    private int lineMargin = 0;
    private String[] distances = null;
    private Resources resources = null;
    private Activity activity = null;
    private DistanceSelectListener listener;

    public DistanceSelector(long selectedValue, String[] distances,
                            Activity activity) {
        this.selectedValue = selectedValue;
        this.distances = distances;
        this.activity = activity;
        resources = this.activity.getResources();
        segmentWidth = computeSegmentWidth();
        edgeMargin = CommonUtils.dpToPx(10, this.activity);
        lineMargin = CommonUtils.dpToPx(7, this.activity);
    }

    /**
     * Divides the screen width by the item count, then by half that count rounded up, using
     * integer division. Example: a 1080px screen with 4 items gives 1080/4/2 = 135; with 5 items,
     * 1080/5/3 = 72.
     */
    private int computeSegmentWidth() {
        int segmentWidth = -1;
        if (distances != null && distances.length > 0) {
            int distLen = distances.length;
            int screenWidth = CommonUtils.getScreenWidth(activity);
            segmentWidth = screenWidth
                    / distLen
                    / (distLen % 2 == 0 ? distLen / 2
                    : (distLen / 2 + 1));
        }
        return segmentWidth;
    }

    /**
     * Sets icons before index to the pressed image and icons after it to normal, leaving the icon
     * at index for the caller. The casts require each child of serviceLayout to be a LinearLayout
     * whose first child is an ImageView.
     */
    private void updateFlowIcons(int index, LinearLayout serviceLayout,
                                 LinearLayout distanceLayout) {
        for (int i = 0; i < index; i++) {
            LinearLayout tempIcon = (LinearLayout) serviceLayout.getChildAt(i);
            ImageView iv = (ImageView) tempIcon.getChildAt(0);
            iv.setImageResource(R.drawable.icon_order_flow_press);
        }
        for (int i = index + 1; i < serviceLayout.getChildCount(); i++) {
            LinearLayout tempIcon = (LinearLayout) serviceLayout.getChildAt(i);
            ImageView iv = (ImageView) tempIcon.getChildAt(0);
            iv.setImageResource(R.drawable.icon_order_flow_normal);
        }
    }

    /**
     * Called by both click listeners with the raw distance from an icon's tag. It walks
     * serviceLayout and distanceLayout in parallel, so both must hold the same number of children
     * in the same order, as build adds them.
     */
    void refreshSelection(long selectedValue, LinearLayout serviceLayout,
                          LinearLayout distanceLayout, View serviceView) {
        int childCount = serviceLayout.getChildCount();
        String meter = activity.getString(R.string.tv_text_meter);
        // Gap between adjacent stops on the track, using the same formula as build so redraws line
        // up. Example: a 1080px screen, 135px segments, 30px of margins and 4 items give (1080 -
        // 270 - 60) / 3 = 250. Math.max keeps a single item from dividing by zero.
        int step = (CommonUtils.getScreenWidth(activity) - segmentWidth * 2 - 2 * edgeMargin)
                / Math.max(1, distances.length - 1);
        for (int i = 0; i < childCount; i++) {
            // 获取布局
            LinearLayout tempIcon = (LinearLayout) serviceLayout.getChildAt(i);
            LinearLayout tempText = (LinearLayout) distanceLayout.getChildAt(i);
            // 获取组件
            ImageView iv = (ImageView) tempIcon.getChildAt(0);
            TextView tv = (TextView) tempText.getChildAt(0);
            // Labels show double the distance plus the meter unit, so the chosen value is doubled
            // and formatted the same way before the texts are compared.
            if (((2 * selectedValue) + meter)
                    .equals(tv.getText().toString())) {
                iv.setImageResource(R.drawable.icon_order_flow_press);
                tv.setTextColor(Color.BLACK);
                // Stored only on a match. If no label matches, every item turns normal and the
                // previous value is kept and reported.
                this.selectedValue = selectedValue;
                // Items before the match were set to normal earlier in this loop, so this presses
                // them again. Items after it are set to normal when the loop reaches them.
                updateFlowIcons(i, serviceLayout, distanceLayout);
                // The yellow bar grows to i steps wide, so it ends at the matched stop; the first
                // item gives width zero.
                RelativeLayout.LayoutParams parames = new RelativeLayout.LayoutParams(
                        i * step, lineMargin);
                parames.setMargins(segmentWidth - edgeMargin + 20, 0, 0, 0);
                parames.addRule(RelativeLayout.CENTER_VERTICAL);
                serviceView.setLayoutParams(parames);
            } else {
                iv.setImageResource(R.drawable.icon_order_flow_normal);
                tv.setTextColor(Color.BLACK);
                tv.setTextColor(resources.getColor(R.color.darkgray));
            }
        }
        // Fires on every refresh, even when no label matched.
        if (null != listener) {
            listener.onDistanceSelected(this.selectedValue);
        }
    }

    /**
     * Stores the listener, creates the track views and adds one icon and one label per distance.
     * Calling it again would append a second set of children to the same layouts.
     */
    public void build(LinearLayout distanceLayout, LinearLayout serviceLayout,
                      RelativeLayout relativeLayout, final DistanceSelectListener listener) {
        this.listener = listener;
        // With a null or empty list nothing is drawn, so the initial value is reported at once
        // instead of after a click.
        if (-1 == segmentWidth) {
            if (null != listener) {
                listener.onDistanceSelected(this.selectedValue);
            }
        } else {
            int screenWidth = CommonUtils.getScreenWidth(activity);
            String meter = activity.getString(R.string.tv_text_meter);
            int step = (screenWidth - segmentWidth * 2 - 2 * edgeMargin)
                    / Math.max(1, distances.length - 1);
            // 灰色用来衬托
            View distanceView = new View(activity);
            distanceView
                    .setBackgroundResource(R.drawable.icon_service_distance);
            // The grey track spans the screen minus both end segments and 20px, is 3dp high, and
            // is centred.
            RelativeLayout.LayoutParams lineParames = new RelativeLayout.LayoutParams(
                    screenWidth - segmentWidth * 2 - 20,
                    CommonUtils.dpToPx(3, activity));
            lineParames.addRule(RelativeLayout.CENTER_IN_PARENT);
            distanceView.setLayoutParams(lineParames);
            // 黄色显示服务进度
            View serviceView = new View(activity);
            serviceView
                    .setBackgroundResource(R.drawable.service_distance_yellow_line);
            lineParames = new RelativeLayout.LayoutParams(screenWidth
                    - segmentWidth * 2 - 20, CommonUtils.dpToPx(3,
                    activity));
            lineParames.addRule(RelativeLayout.CENTER_IN_PARENT);
            serviceView.setLayoutParams(lineParames);
            // 更新布局
            relativeLayout.addView(distanceView, 0);
            relativeLayout.addView(serviceView, 1);
            // 添加所有的进度条
            for (int i = 0; i < distances.length; i++) {
                LinearLayout.LayoutParams pars = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                pars.weight = 1f;
                pars.gravity = Gravity.CENTER_VERTICAL;
                // 下面显示距离
                String orig = distances[i];
                // A blank entry becomes distance 0; any other non-numeric text makes
                // Long.parseLong throw.
                if (CommonUtils.isEmpty(orig)) {
                    orig = "0";
                }
                // 显示值为距离的两倍
                Long distance = Long.parseLong(orig);
                View serviceTemp = LayoutInflater
                        .from(activity).inflate(
                                R.layout.activity_store_manager_distance_iv_layout,
                                null);
                View distanceTemp = LayoutInflater
                        .from(activity).inflate(
                                R.layout.activity_store_manager_distance_tv_layout,
                                null);
                ImageView iv = (ImageView) serviceTemp
                        .findViewById(R.id.service_iv);
                TextView tv = (TextView) distanceTemp
                        .findViewById(R.id.distance_tv);
                tv.setText((2 * distance) + meter);
                // Compares the stored raw value with the parsed entry, so the initial selection
                // must be passed undoubled.
                if (selectedValue == distance) {
                    // Pre-sizes the yellow bar to this stop, as refreshSelection does. lineMargin
                    // (7dp) becomes the bar's height in place of the initial 3dp.
                    RelativeLayout.LayoutParams parames = new RelativeLayout.LayoutParams(
                            i * step, lineMargin);
                    parames.setMargins(segmentWidth - edgeMargin + 20, 0, 0, 0);
                    parames.addRule(RelativeLayout.CENTER_VERTICAL);
                    serviceView.setLayoutParams(parames);
                    iv.setImageResource(R.drawable.icon_order_flow_press);
                    tv.setTextColor(Color.BLACK);
                    // 修改之前的背景，变为的指示
                    updateFlowIcons(i, serviceLayout, distanceLayout);
                } else {
                    iv.setImageResource(R.drawable.icon_order_flow_normal);
                    tv.setTextColor(resources.getColor(R.color.darkgray));
                }
                serviceTemp.setLayoutParams(pars);
                // The raw distance becomes the tag that both click listeners read and cast to
                // Long.
                serviceTemp.setTag(distance);
                OnClickListener itemListener = new DistanceItemClickListener(this, serviceLayout,
                        distanceLayout, serviceView);
                serviceTemp.setOnClickListener(itemListener);
                // 距离文字
                OnClickListener distanceListener = new DistanceLabelClickListener(this, serviceTemp,
                        serviceLayout, distanceLayout, serviceView);
                // Labels have no tag of their own, so their listener was given this icon view to
                // read the distance from.
                distanceTemp.setOnClickListener(distanceListener);
                // One params object is shared by the icon and the label, so both rows use the same
                // weight and gravity.
                distanceTemp.setLayoutParams(pars);
                distanceLayout.addView(distanceTemp);
                serviceLayout.addView(serviceTemp);
            }
        }
    }
}
