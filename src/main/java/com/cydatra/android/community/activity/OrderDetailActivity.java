/*
 * Shows one order's details, fetched by order code. onCreate binds the layout, reads the intent,
 * requests the order, and wires the hotline row. The order and orderItems fields feed
 * fillOrderInfo, which fills the address, fees, invoice, price rows, progress flow and contact
 * block, and decides whether the review entry and dialog appear. The review dialog's buttons are
 * handled in onClick, which checks the star ratings and text length before submitComment posts the
 * review. Back, from either the key or the title button, goes through goBack, which finishes the
 * screen or clears the activity group depending on an intent flag.
 */
package com.cydatra.android.community.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model.Order;
import com.cydatra.android.community.model.OrderDetail;
import com.cydatra.android.community.model.UserAddress;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.Summary;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.review.CommentDialog;
import com.cydatra.android.community.widget.review.OrderViews;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 * 
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener
{

	@DbField(sortIndex = R.id.price_count_tv)
	TextView priceCountTv;

	@DbField(sortIndex = R.id.total_price_tv)
	TextView totalPriceTv;

	@DbField(sortIndex = R.id.address_tv)
	private TextView addressTv;

	@DbField(sortIndex = R.id.tel_tv)
	private TextView telTv;

	@DbField(sortIndex = R.id.remarks_tv)
	private TextView remarksTv;

	@DbField(sortIndex = R.id.send_fees_tv)
	private TextView sendFeesTv;

	@DbField(sortIndex = R.id.price_layout)
	private LinearLayout priceLayout;

	@DbField(sortIndex = R.id.baseInfo_layout)
	LinearLayout baseInfoLayout;

	@DbField(sortIndex = R.id.coupon_layout)
	LinearLayout couponLayout;

	@DbField(sortIndex = R.id.siteCoupont_layout)
	LinearLayout siteCouponLayout;

	@DbField(sortIndex = R.id.coupon_tv)
	TextView couponTv;

	@DbField(sortIndex = R.id.couponValue_tv)
	TextView couponValueTv;

	@DbField(sortIndex = R.id.pay_layout)
	LinearLayout payLayout;

	@DbField(sortIndex = R.id.pay_tv)
	TextView payTv;

	@DbField(sortIndex = R.id.on_site_fees_layout)
	RelativeLayout onSiteFeesLayout;

	@DbField(sortIndex = R.id.invoice_layout)
	private LinearLayout invoiceLayout;

	@DbField(sortIndex = R.id.total_layout)
	LinearLayout totalLayout;

	@DbField(sortIndex = R.id.invoice_tv)
	private TextView invoiceTv;

	@DbField(sortIndex = R.id.dial_layout)
	LinearLayout dialLayout;

	@DbField(sortIndex = R.id.orderNumber_tv)
	private TextView orderNumberTv;

	@DbField(sortIndex = R.id.flowLayout)
	private LinearLayout flowLayout;

	@DbField(sortIndex = R.id.address_layout)
	private LinearLayout addressLayout;

	@DbField(sortIndex = R.id.userAddress_tv)
	private TextView userAddressTv;

	@DbField(sortIndex = R.id.phone_tv)
	private TextView phoneTv;

	@DbField(sortIndex = R.id.name_tv)
	private TextView nameTv;

	/**
	 * Read from the intent in readIntent; it is the key sent in both the detail request and the
	 * comment request.
	 */
	private String orderCode;

	/**
	 * Copied from the order in fillOrderInfo so the amount stays available after the order is
	 * shown.
	 */
	int onSiteFees = 0;

	/**
	 * fillOrderInfo reads order and orderItems, and returns without touching the views while order
	 * is null.
	 */
	Order order;
	List<OrderDetail> orderItems;

	Summary comment;

	/**
	 * Set from the IS_OPEN_REVIEW_DIALOG extra; when true, fillOrderInfo opens the review dialog
	 * as soon as the order is filled in.
	 */
	private boolean openReviewDialog = false;

	/**
	 * Set from the IS_NEED_FINISH_GROUP extra; decides whether goBack clears the group or only
	 * finishes this activity.
	 */
	private boolean needFinishGroup = false;

	private void initViews()
	{
		this.setupTitleBar();
		// readIntent must run before loadOrderDetail, because the request is built from orderCode.
		this.readIntent();
		
		this.loadOrderDetail();
	}

	private void submitComment(final int items, final int service, final String content)
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderCode", orderCode);
		params.put("userCode", this.getUserState().getUserCode());
		params.put("items", items);
		params.put("service", service);
		params.put("content", content);

		HttpRequest httpRequest = new HttpRequest("https://data.community.example/gateway/order/comment", params);

		// The callback receives the submitted content and both ratings, so the response handler
		// knows exactly what was sent.
		HttpTask task = new HttpTask(this, R.string.message_commiting, 0, R.string.tv_text_loading_fail, new OrderCommentCallback(this, content,
				items, service));

		task.execute(httpRequest);
	}

	/**
	 * 评论框
	 */
	private Dialog reviewDialog;

	/**
	 * 弹出评论框
	 */
	void showReviewDialog(Summary comments)
	{
		CommentDialog builder = new CommentDialog();
		builder.setActivity(this);
		builder.setReview(comments);

		View view = LayoutInflater.from(this).inflate(R.layout.layout_order_review, null);

		// The previous dialog instance is passed back in, and the result is kept in reviewDialog
		// so dismissReviewDialog can cancel it later.
		reviewDialog = builder.createCommentDialog(this, view, reviewDialog);

		/* 显示评论框 */
		reviewDialog.show();
	}

	private void showReviewEntry(Summary summary, int canComment)
	{
		// The comment button is added to the title bar only when the server sends exactly 1; any
		// other value leaves the title bar unchanged.
		if (1 == canComment)
		{
			setRightButton(R.drawable.round_button_empty_selector, R.string.tv_text_store_detail_comment, new OrderDetailItemClickListener(this,
					summary));
		}
	}

	void showPriceDetails(final List<OrderDetail> orderDetail)
	{
		// When isEmptyList reports no line items, the whole price block is hidden instead of being
		// left empty.
		if (CommonUtils.isEmptyList(orderDetail))
		{
			priceLayout.setVisibility(View.GONE);
			return;
		}

		priceLayout.setVisibility(View.VISIBLE);
		OrderDetail detailsItem;
		for (int i = 0; i < orderDetail.size(); i++)
		{
			detailsItem = orderDetail.get(i);
			View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_price, null);
			TextView nameTv = (TextView) view.findViewById(R.id.price_name_tv);
			TextView countTv = (TextView) view.findViewById(R.id.count_tv);
			TextView priceTv = (TextView) view.findViewById(R.id.numPrice_tv);

			nameTv.setText(detailsItem.getName());
			// Shows the quantity after a multiplication sign, for example "×3".
			countTv.setText("\u00d7" + detailsItem.getQuantity());
			// Each row shows that line's total, unit price times quantity, after the ￥ sign; a
			// unit price of 5 with quantity 3 is formatted from 15.
			priceTv.setText("\uffe5" + CommonUtils.formatPrice(detailsItem.getNumPrice() * detailsItem.getQuantity()));

			LinearLayout linearLayout = new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// Only the final row gets the "last" background, so the list ends with the closing
			// item style; every other row uses the middle style.
			if (i == orderDetail.size() - 1)
			{
				linearLayout.setBackgroundResource(R.drawable.item_last_normal);
			}
			else
			{
				linearLayout.setBackgroundResource(R.drawable.item_middle_normal);
			}

			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			view.setLayoutParams(layoutParams);
			linearLayout.addView(view);
			priceLayout.addView(linearLayout);
		}
	}

	private void readIntent()
	{
		Intent intent = getIntent();
		orderCode = intent.getStringExtra("orderCode");
		openReviewDialog = intent.getBooleanExtra("IS_OPEN_REVIEW_DIALOG", false);
		needFinishGroup = intent.getBooleanExtra("IS_NEED_FINISH_GROUP", false);
	}

	final void fillOrderInfo()
	{
		if (this.order == null)
		{
			return;
		}

		/* address */
		addressTv.setText(order.getAddress());

		/* tel */
		telTv.setText(order.getTel());

		/* order additional memo */
		remarksTv.setText(order.getNeeds());

		/* 现场服务费 */
		this.onSiteFees = order.getOnSiteFees();
		// Unlike the line totals, this fee is shown as the raw integer without formatPrice, for
		// example "￥10".
		sendFeesTv.setText("\uffe5" + this.onSiteFees);

		orderNumberTv.setText(order.getOrderCode());

		/* 发票 */
		if (CommonUtils.isEmptyText(order.getInvoice()))
		{
			invoiceLayout.setVisibility(View.GONE);
		}
		else
		{
			invoiceLayout.setVisibility(View.VISIBLE);
			invoiceTv.setText(order.getInvoice());
		}

		/* 是否可以评论 */
		final Summary comment = order.getComment();
		this.showReviewEntry(comment, order.getCanComment());

		/* 直接弹出评价框 */
		if (openReviewDialog)
		{
			this.showReviewDialog(comment);
		}

		/* 显示价格明细 */
		final List<OrderDetail> orderItem = this.orderItems;
		this.showPriceDetails(orderItem);

		flowLayout.addView(OrderViews.createOrderFlowView(order.getProcessList(), order, this));

		UserAddress userAddress = order.getUserAddress();

		// Without a user address, the whole address block is hidden.
		if (userAddress != null)
		{
			userAddressTv.setText(userAddress.getAddress());
			phoneTv.setText(userAddress.getPhone());
			nameTv.setText(userAddress.getName());
		}
		else
		{
			addressLayout.setVisibility(View.GONE);
		}
	}

	private void setupTitleBar()
	{
		this.addBackButton();
		this.setLeftButton(R.drawable.button_back_black_selector, 0, new OrderDetailActionClickListener(this));
	}

	public final void goBack()
	{
		// Back either clears the activity group or only finishes this screen, depending on the
		// intent flag.
		if (needFinishGroup)
		{
			this.clearGroup();
		}
		else
		{
			finish();
		}
	}

	private void setupDialClick()
	{
		dialLayout.setOnClickListener(new OrderDetailHotlineClickListener(this));
	}

	private void loadOrderDetail()
	{
		/* build request params */
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderCode", orderCode);
		params.put("userCode", this.getUserState().getUserCode());

		/* create http request */
		HttpRequest httpRequest = new HttpRequest("https://data.community.example/gateway/order/detail", params);

		/* create http task */
		HttpTask task = new HttpTask(this, R.string.message_loading, 0, R.string.tv_text_loading_fail, new OrderDetailLoadCallback(this));

		/* execute task */
		task.execute(httpRequest);
	}

	final void dismissReviewDialog()
	{
		if (reviewDialog != null)
		{
			reviewDialog.cancel();
		}
	}

	@Override
	public void onClick(View v)
	{
		final int id = v.getId();

		if (R.id.cancel_btn == id)
		{
			/* 关闭评论框 */
			this.dismissReviewDialog();
		}
		else if (R.id.close_btn == id)
		{
			/* 关闭评论框 */
			this.dismissReviewDialog();
		}
		else if (R.id.commit_btn == id)
		{

			// Both star ratings and the text travel as view tags on the commit button, stored
			// under their own ids.
			int cp = (Integer) v.getTag(R.id.order_review_cp_id);
			int ps = (Integer) v.getTag(R.id.order_review_ps_id);
			String content = "" + v.getTag(R.id.order_review_content_id);

			// Both ratings must be above zero; otherwise a toast asks the user to choose a star
			// rating.
			if (cp > 0 && ps > 0)
			{
				// The text may be empty or up to 511 characters; 600 characters triggers the
				// "content too long" toast and nothing is sent.
				if (CommonUtils.isEmptyText(content) || content.length() < 512)
				{
					this.submitComment(cp, ps, content);
				}
				else
				{
					CommonUtils.showToast(this, "你输入的内容过长哦。");
				}

			}
			else
			{
				CommonUtils.showToast(this, "请选择星级评价。");
			}
		}
		else if (R.id.cd_tv == id)
		{
			// The order to remind about is read from the clicked view's tag.
			final Order order = (Order) v.getTag();
			OrderViews.remindOrder(order, this);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order_detail);
		// The annotated view fields are used only after injectViews, which follows setContentView.
		this.injectViews();

		/* initialize views */
		this.initViews();
		
		this.setupDialClick();

	}

	/* 键盘事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed here by returning true, so it always goes through goBack's
		// group-or-finish rule.
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			this.goBack();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
}
