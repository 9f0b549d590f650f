/*
 * Static helpers that build order views and send order reminders. createOrderFlowView and
 * fillOrderList inflate layouts, fill them from Order data and route clicks to the hosting
 * activity. That activity must therefore implement View.OnClickListener and read the Order from
 * the clicked view's tag. remindOrder throttles reminders per order code through a timestamp map
 * from StoreDetailHolder; when allowed, sendReminder posts the order and user codes and
 * ReminderCallback reports success. loadStoreLogo shows a store logo or its placeholder and is
 * reused by the order list.
 */
package com.cydatra.android.community.widget.review;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.Order;
import com.cydatra.android.community.model2.SortableItem;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.StoreDetailHolder;
import com.cydatra.android.community.orderflow.OrderFlowView;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderViews {
    
    /**
     * 显示订单流程视图
     * 
     * @param sortList 订单流程列表
     * @param order 订单
     * @param activity 当前界面
     * @return 返回视图
     */
    public static View createOrderFlowView(List<SortableItem> sortList,
            Order order, Activity activity) {
    	
        View view = LayoutInflater.from(activity).inflate(R.layout.item_order_flow, null);
        LinearLayout tv_layout = (LinearLayout) view.findViewById(R.id.tv_layout);
        LinearLayout distance_layout = (LinearLayout) view.findViewById(R.id.distance_layout);
        RelativeLayout distance_view_parent = (RelativeLayout) view.findViewById(R.id.distance_view_parent);
        
        TextView cd_tv = (TextView) view.findViewById(R.id.cd_tv);//催单UI展现
        TextView sendTime_tv = (TextView) view.findViewById(R.id.sendTime_tv); // 设置是否隐藏或显示
        OrderFlowView.bind(sortList, tv_layout, distance_layout, 
                distance_view_parent, activity);
        
        LinearLayout flow_layout = new LinearLayout(activity);
        flow_layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        flow_layout.addView(view);
        
        // The send-time text is written even when the time is blank; only the visibility differs.
        String time = order.getExpectedSendTime();
        if (CommonUtils.isBlank(time)) {
            sendTime_tv.setVisibility(View.GONE);
        } else {
            sendTime_tv.setVisibility(View.VISIBLE);
        }
        sendTime_tv.setText("预计送达时间：" + time);
        
        // The activity must implement View.OnClickListener; the reminder reads the Order from the tag.
        cd_tv.setTag(order);
        cd_tv.setOnClickListener((View.OnClickListener) activity);
        // Only a value of exactly 1 shows the reminder button, though the click listener is
        // attached either way.
        if (1 == order.getShouldReminder()) {//1-可催单
            cd_tv.setVisibility(View.VISIBLE);
        } else {//非可催单
            cd_tv.setVisibility(View.GONE);
        }
        return flow_layout;
    }
    
    /**
     * 催单
     */
    public static void remindOrder(Order order, Activity activity) {
        if (order == null) {
            return;
        }
        String orderCode = order.getOrderCode();
        Map<String, Long> timestamps = StoreDetailHolder.getInstance(
                activity).getTimestamps();
        // Timestamps are kept per order code in the map returned by StoreDetailHolder.getInstance.
        Long oldtime = timestamps.get(orderCode);
        Long nowtime = System.currentTimeMillis();
        
        // 5分钟内重复催单不再发起请求
        if (oldtime == null
                || (nowtime - oldtime) >= (5 * 60 * 1000)) {
            // The time is recorded before the request is sent, so a failed request still opens a
            // new 5-minute window. Example: a reminder at 0 ms followed by one at 120000 ms only
            // shows the toast, since 120000 is below 300000; one at 300000 ms sends again.
            timestamps.put(orderCode, nowtime);
        } else {
            // Inside the window the user still sees the success message, though no request is
            // made.
            CommonUtils.showToast(activity, "催单成功");
            return;
        }
        
        sendReminder(orderCode, activity); // 发起催单
    }
    
    private static void sendReminder(String orderCode,
            Activity activity) {
        // The user code sent with the reminder is UserConfig's default name.
        UserConfig userConfig = UserConfig
                .getInstance(activity);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderCode", orderCode);
        params.put("userCode",
                userConfig.getDefaultName());
        HttpRequest request = new HttpRequest(
                "http://data.shop-service.example/gateway/reminder/create", params);
        new HttpTask(activity,
                0, 0,
                R.string.tv_order_is_loading_fail,
                new ReminderCallback(activity))
                .execute(request);
    }
    
    /**
     * For a blank logo path, shows the placeholder and leaves cover_bg as it was. Otherwise makes
     * cover_bg visible and loads the normalized logo path, with the same placeholder as fallback.
     */
    public static void loadStoreLogo(String logo, WebImageView image_iv,
            ImageView cover_bg, Activity activity) {
        String lastUrl = CommonUtils.normalizePath(logo);
        if (CommonUtils.isBlank(lastUrl)) {
            image_iv.setImageResource(R.drawable.store_type_waiting);
        } else {
            cover_bg.setVisibility(View.VISIBLE);
            image_iv.loadImage(activity,
                    "http://data.shop-service.example/res/storelogo"
                            + CommonUtils.normalizePath(lastUrl),
                    R.drawable.store_type_waiting);
        }
    }
    
    /**
     * 填充订单列表（OrderList）
     * 
     * @param list
     *            存储在OrderList中的订单信息
     * @param parent
     *            父视图
     * @param activity
     *            当前Activity
     */
    public static void fillOrderList(List<Order> list, LinearLayout parent,
            Activity activity) {
        // Rows are appended, so the parent's existing children stay; an empty list adds nothing.
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                Order order = list.get(i);
                View item_layout = LayoutInflater.from(activity).inflate(
                        R.layout.item_order_list, null);
                
                WebImageView image_iv = (WebImageView) item_layout.findViewById(R.id.image_iv);
                ImageView cover_bg = (ImageView) item_layout.findViewById(R.id.cover_bg);
                TextView status_tv = (TextView) item_layout.findViewById(R.id.status_tv);
                TextView time_tv = (TextView) item_layout.findViewById(R.id.time_tv);
                TextView store_name_tv = (TextView) item_layout.findViewById(R.id.store_name_tv);
                TextView price_tv = (TextView) item_layout.findViewById(R.id.price_tv);
                
                status_tv.setVisibility(View.VISIBLE);
                int status = order.getStatus();
                // Any status other than 80 or 100 is shown as complete.
                if (80 == status) { // 用户取消
                    status_tv.setText(R.string.order_status_user_cancel);
                } else if (100 == status) { // 作废
                    status_tv.setText(R.string.order_status_invalid);
                } else {
                    status_tv.setText(R.string.order_status_complete);
                }
                loadStoreLogo(order.getLogo(), image_iv, cover_bg, activity);
                // The total price is shown as Java prints the value, without
                // CommonUtils.formatPrice.
                price_tv.setText("￥" + order.getTotalPrice());
                store_name_tv.setText(CommonUtils.nullToEmpty(order.getName()));
                time_tv.setText(CommonUtils.nullToEmpty(order.getOrderDate()));
                
                LinearLayout item = new LinearLayout(activity);
                item.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                item.addView(item_layout);
                // 点击
                item.setBackgroundResource(R.drawable.store_cell_background_selector);
                // The activity is cast to View.OnClickListener for each row, and all rows share
                // the id order_item, so the handler tells them apart by the Order tag.
                item.setOnClickListener((View.OnClickListener) activity);
                item.setTag(order);
                item.setId(R.id.order_item);
                parent.addView(item);
            }
        }
    }
}
