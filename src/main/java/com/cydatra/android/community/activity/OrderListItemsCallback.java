package com.cydatra.android.community.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model2.ItemDetail;
import com.cydatra.android.community.model2.PagedResult;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.List;

/**
 * 服务订单一页的加载结果：订单行插在服务订单提示之前，没有订单时显示提示。
 */
class OrderListItemsCallback implements ResultCallback {

	final OrderListActivity activity;

	OrderListItemsCallback(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int requestId, int resultCode, Object result) {
		if (resultCode != 1 || result == null) {
			return;
		}

		PagedResult page = (PagedResult) result;
		List<ItemDetail> items = page.getItems();

		if (CommonUtils.isEmptyList(items)) {
			activity.serviceOrderTv.setVisibility(hasServiceRows() ? View.GONE : View.VISIBLE);
		} else {
			activity.serviceOrderTv.setVisibility(View.GONE);
			// The rows go into the service list that holds the tip, just above it.
			ViewGroup list = (ViewGroup) activity.serviceOrderTv.getParent();
			for (ItemDetail item : items) {
				list.addView(createRow(item), list.indexOfChild(activity.serviceOrderTv));
			}
		}

		if (page.isHasMore()) {
			activity.showServiceHasMore();
		} else {
			activity.showServiceNoMore();
		}
	}

	private boolean hasServiceRows() {
		ViewGroup list = (ViewGroup) activity.serviceOrderTv.getParent();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).getTag() instanceof ItemDetail) {
				return true;
			}
		}
		return false;
	}

	/**
	 * One row: provider and item name, order time, price and the provider's status text.
	 */
	private View createRow(ItemDetail item) {
		View itemLayout = LayoutInflater.from(activity).inflate(R.layout.item_order_list, null);

		WebImageView imageIv = (WebImageView) itemLayout.findViewById(R.id.image_iv);
		TextView statusTv = (TextView) itemLayout.findViewById(R.id.status_tv);
		TextView timeTv = (TextView) itemLayout.findViewById(R.id.time_tv);
		TextView storeNameTv = (TextView) itemLayout.findViewById(R.id.store_name_tv);
		TextView priceTv = (TextView) itemLayout.findViewById(R.id.price_tv);

		imageIv.setImageResource(R.drawable.store_type_waiting);
		storeNameTv.setText(item.getValue() + " " + item.getLabel());
		timeTv.setText(item.getHint());
		priceTv.setText("\uffe5" + item.getIcon());
		statusTv.setVisibility(View.VISIBLE);
		statusTv.setText(item.getColor());

		LinearLayout row = new LinearLayout(activity);
		row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		row.addView(itemLayout);
		row.setTag(item);
		return row;
	}

}
