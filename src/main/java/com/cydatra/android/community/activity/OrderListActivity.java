/*
 * Lists the user's orders in two tabs, service orders and delivery orders, each shown in its own
 * scroll view. initData builds the tabs, registers a broadcast receiver for list updates, shows
 * the service pane and requests its first page. Paging for the finished list relies on the shared
 * currentPage, totalPages and isLoading/isFinished fields; loadHistoryOrders checks them before
 * sending a request. The showHasMore/showNoMore pairs switch each pane's footer between a
 * clickable "load more" state and a disabled "no more" state. onClick routes row taps to the
 * detail screen, the payment screen, or a reminder.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model.Order;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.NamedEntity;
import com.cydatra.android.community.store.CategoryTabBuilder;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.MyScrollView;
import com.cydatra.android.community.widget.review.OrderViews;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 订单列表
 * 
 */
public class OrderListActivity extends BaseActivity implements View.OnClickListener
{
    /* 分类切换 */
    @DbField(sortIndex = R.id.category_layout)
    private LinearLayout categoryLayout;

    @DbField(sortIndex = R.id.load_more_view)
    private LinearLayout loadMoreLayout;

    /* 服务类订单相关 开始 */
    /* 加载更多按钮 */
    @DbField(sortIndex = R.id.service_load_more_layout)
    private LinearLayout serviceLoadMoreLayout;

    @DbField(sortIndex = R.id.finished_tips_tv)
    TextView finishedTipsTv;

    @DbField(sortIndex = R.id.serviceOrderTip)
    TextView serviceOrderTv;

    /* 需要隐藏的 加载更多 布局 */
    @DbField(sortIndex = R.id.hide_load_more_layout)
    LinearLayout hideLoadMoreLayout;

    @DbField(sortIndex = R.id.service_order_load_more_layout)
    private LinearLayout serviceOrderLoadMoreLayout;

    @DbField(sortIndex = R.id.finished_list_layout)
    LinearLayout finishedListLayout;

    @DbField(sortIndex = R.id.loading_layout)
    LinearLayout loadingLayout;

    @DbField(sortIndex = R.id.service_loading_layout)
    private LinearLayout serviceLoadingLayout;

    @DbField(sortIndex = R.id.load_more_tv)
    TextView loadMoreTv;

    @DbField(sortIndex = R.id.service_load_more_tv)
    TextView serviceLoadMoreTv;

    @DbField(sortIndex = R.id.un_pay_list_layout)
    LinearLayout unPayListLayout;

    /* 服务类订单相关 结束 */

    @DbField(sortIndex = R.id.service_order_view)
    private MyScrollView serviceOrderView;

    @DbField(sortIndex = R.id.finished_scroll_view)
    private MyScrollView finishedScrollView;

    /* 订单分类 */
    private List<NamedEntity> categories;

    /* 总共多少页 */
    int totalPages = 0;

    /* 当前访问页 */
    int currentPage = 0;

    /* 每页数量 */
    private int pageSize = 10;

    /**
     * Loading-state flags shared with the list callbacks.
     */
    boolean isLoading = false;

    boolean isFinished = false;

    /**
     * Registered in initData and unregistered in onDestroy; the two calls must stay paired.
     */
    private BroadcastReceiver updateReceiver = new OrderListUpdateReceiver(this);

    private void initData()
    {
        this.initTitle();

        categories = new ArrayList<NamedEntity>();

        /* 服务订单 */
        NamedEntity namedEntity1 = new NamedEntity();
        namedEntity1.setName("服务订单");

        /* 配送订单 */
        NamedEntity namedEntity2 = new NamedEntity();
        namedEntity2.setName("配送订单");

        this.categories.add(namedEntity1);
        this.categories.add(namedEntity2);

        this.initCategories();
        this.loadMoreLayout.setOnClickListener(new OrderListMoreListener(this));
        this.registerReceiver(this.updateReceiver, new IntentFilter("com.cydatra.android.community.OrderListUpdate"));

        /* 默认显示服务订单列表 */
        this.showServiceOrders();
        // Service orders are requested from page 1, and the page number is sent as a string,
        // unlike the history request.
        this.loadServiceOrders(1);
    }

    private void loadServiceOrders(int pageIndex)
    {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userCode", this.getUserState().getUserCode());
        params.put("page", String.valueOf(pageIndex));

        HttpRequest httpRequest = new HttpRequest("https://data.community.example/gateway/thirdaccessorder/list", params);

        HttpTask task = new HttpTask(this, R.string.message_loading, 0, R.string.tv_order_is_loading_fail,
                new OrderListItemsCallback(this));

        task.execute(httpRequest);
    }
    
    void loadHistoryOrders(boolean dialog)
    {
        /* 如果当前页 超过总页数 不需要加载了 */
        if (this.currentPage <= this.totalPages)
        {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("page", currentPage);
            params.put("pageSize", pageSize);
            params.put("userCode", this.getUserState().getUserCode());


            // -1 is the tips id when no dialog message is wanted; in that case the inline loading
            // row replaces the "load more" text.
            int tipsId = -1;

            // When dialog is true, the task shows the loading message; otherwise progress appears
            // only in the list footer.
            if (dialog)
            {
                tipsId = R.string.message_loading;
            }
            else
            {
                loadMoreTv.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }


            HttpRequest httpRequest = new HttpRequest("https://data.community.example/gateway/user/orders/history", params);

            HttpTask task = new HttpTask(this, tipsId, 0, R.string.tv_order_is_loading_fail, new OrderListPageCallback(this));

            task.execute(httpRequest);
        }
    }

    /* 头部标题 */
    private void initTitle()
    {
        this.addBackButton();
        CommonUtils.logEvent(this, "HISTORY_ORDERS");
        this.setTitleRes(R.string.title_my_order_list);
    }

    private void initCategories()
    {
        if (!CommonUtils.isEmptyList(this.categories))
        {
            this.categoryLayout.removeAllViews();
            final int width = CommonUtils.getScreenWidth(this);

            /* 每个分类的宽度，最多按三个平分 */
            final int count = this.categories.size() >= 3 ? width / 3 : width / this.categories.size();
            // The load callback handles the tab switches.
            new CategoryTabBuilder().buildTabs(this.categories, this.categoryLayout, this, count, new OrderListLoadCallback(this));
        }
    }

    // =============布局转换==============
    final void showFinishedOrders()
    {
        // Only one of the two panes is visible at a time; showServiceOrders is the mirror case.
        this.finishedScrollView.setVisibility(View.VISIBLE);
        this.serviceOrderView.setVisibility(View.GONE);
    }

    final void showServiceOrders()
    {
        this.finishedScrollView.setVisibility(View.GONE);
        this.serviceOrderView.setVisibility(View.VISIBLE);
    }

    // ==============加载控制 开始==============//
    final void showServiceNoMore()
    {
        LogUtil.error("已经加载完了");
        this.serviceLoadingLayout.setVisibility(View.GONE);
        this.serviceLoadMoreTv.setVisibility(View.VISIBLE);
        this.serviceLoadMoreTv.setText(getString(R.string.tv_text_list_no_more));
        this.serviceLoadMoreLayout.setEnabled(false);
        this.serviceLoadMoreTv.setEnabled(false);
        this.serviceOrderLoadMoreLayout.setVisibility(View.GONE);
    }

    /**
     * Re-enables the service footer and shows the "find more" label again.
     */
    final void showServiceHasMore()
    {
        LogUtil.error("还没加载完");
        this.serviceLoadingLayout.setVisibility(View.GONE);
        this.serviceLoadMoreTv.setVisibility(View.VISIBLE);
        this.serviceLoadMoreTv.setText(getString(R.string.btn_text_listview_find_more));
        this.serviceLoadMoreLayout.setEnabled(true);
        this.serviceLoadMoreTv.setEnabled(true);
        this.serviceOrderLoadMoreLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same footer logic as the service pair, applied to the finished-orders list.
     */
    final void showNoMore()
    {
        LogUtil.error("已经加载完了");
        this.loadingLayout.setVisibility(View.GONE);
        this.loadMoreTv.setVisibility(View.VISIBLE);
        this.loadMoreTv.setText(getString(R.string.tv_text_list_no_more));
        this.loadMoreLayout.setEnabled(false);
        this.loadMoreTv.setEnabled(false);
        // Hides the whole footer wrapper, not just the text.
        this.hideLoadMoreLayout.setVisibility(View.GONE);
    }

    final void showHasMore()
    {
        LogUtil.error("还没加载完");
        this.loadingLayout.setVisibility(View.GONE);
        this.loadMoreTv.setVisibility(View.VISIBLE);
        this.loadMoreTv.setText(getString(R.string.btn_text_listview_find_more));
        this.loadMoreLayout.setEnabled(true);
        this.loadMoreTv.setEnabled(true);
        this.hideLoadMoreLayout.setVisibility(View.VISIBLE);
    }

    // ==============加载控制 结束==============//

    @Override
    public void onClick(View v)
    {
        final int id = v.getId();

        if (R.id.order_item == id)
        {
            Order order = (Order) v.getTag();

            Intent intent = new Intent(this, OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            // The order is attached as a serializable, but OrderDetailActivity reads only the
            // orderCode extra and fetches the order again.
            bundle.putSerializable("order", order);
            bundle.putString("orderCode", order.getOrderCode());
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if (R.id.order_waiting_pay_item == id)
        {
            /* 待付款订单 */
            Order order = (Order) v.getTag();

            // A row without an order tag is ignored, so no payment screen opens.
            if (order != null)
            {
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("orderCode", order.getOrderCode());
                intent.putExtra("BACK_FLAG", true);
                intent.putExtra("PAY_METHOD", order.getPay());
                // The payment screen is started inside the activity group under this key, not
                // through startActivity; BACK_FLAG is always true from here.
                this.startActivityForGroup("HOME_ORDER_PAY", intent);
            }
        }
        else if (R.id.cd_tv == id)
        {
            final Order order = (Order) v.getTag();
            OrderViews.remindOrder(order, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_list);
        this.injectViews();

        /* initialize views */
        this.initData();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregistering after super.onDestroy matches the registration made in initData.
        this.unregisterReceiver(this.updateReceiver);
    }
}
