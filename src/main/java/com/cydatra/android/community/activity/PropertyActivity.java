/*
 * Shows the property-service store types of the default community as a grid of icon cells, three
 * per row. onCreate calls initView, which loads the community through DaoFactory; when one exists,
 * it keeps the display and the community code and requests the type list with loadListener as the
 * callback. renderStoreTypes builds the rows in code and adds them to mainLayout. Each cell is
 * tagged with its type id. A tap checks storeMap, reveals a hidden copy of the icon and plays a
 * zoom-fade animation whose listener receives that type id.
 */
package com.cydatra.android.community.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.community.anim.ZoomFadeOutAnimation;
import com.cydatra.android.community.dao.CommunityDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.StoreType;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物业中心
 */
public class PropertyActivity extends BaseCommunityActivity implements View.OnClickListener {

	@DbField(id = R.id.main_layout)
	LinearLayout mainLayout;
	// 小区编码
	private String communityCode;

	// 窗口
	private Display display;
	/**
	 * Created when the field is initialised and handed this activity, so it can call back into
	 * renderStoreTypes and the shared fields.
	 */
	private ResultCallback loadListener = new PropertyDataCallback(this);
	
	/**
	 * 初始化列表
	 */
	private void initView() {
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new PropertyCloseClickListener(this));

		setTitleRes(R.string.title_property);

		Community community = getCommunity();

		// Without a default community no request is sent and the page closes.
		if (community == null) {
			finish();

		} else {
			// renderStoreTypes sizes cells from this display, so it is only usable after a
			// community was found.
			display = getWindowManager().getDefaultDisplay();

			communityCode = community.getCode();

			loadStoreTypes();
		}
	}

	/**
	 * 显示店铺类型列表，每行三个
	 * 
	 * @param list
	 *            店铺类型列表
	 */
	void renderStoreTypes(List<StoreType> list) {

		// Nothing is added to mainLayout for an empty list.
		if (CommonUtils.isEmpty(list)) {
			return;
		}

		// 对齐方式
		final int g = Gravity.CENTER_HORIZONTAL;
		final int listSize = list.size();
		// entireLL is the row being filled; layoutParams is one object shared by every row created
		// below.
		LinearLayout entireLL = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = g;
		entireLL.setLayoutParams(layoutParams);

		// 字体颜色
		int strColor = getResources().getColor(R.color.darkgray3);
		// 距上边距
		int topM = CommonUtils.dp2px(38, PropertyActivity.this);
		// 图片大小
		int imgSize = CommonUtils.dp2px(25, PropertyActivity.this);

		for (int i = 0; i < listSize; i++) {

			StoreType t = list.get(i);
			final Integer typeId = t.getTypeId();
			String typeName = t.getTypeName();
			String imgUrl = t.getIcon();

			// 纵向分隔线条
			ImageView line_ver = new ImageView(PropertyActivity.this);

			// 单个条目布局
			LinearLayout showLL = new LinearLayout(PropertyActivity.this);
			// Each cell is a third of the display width; for example, on a 1080 px display that is
			// 360 px.
			LinearLayout.LayoutParams showLL_P = new LinearLayout.LayoutParams(
					display.getWidth() / 3, LayoutParams.WRAP_CONTENT);
			// 排列方式为垂直布局
			showLL.setOrientation(LinearLayout.VERTICAL);
			// 居中
			showLL_P.gravity = Gravity.CENTER;
			showLL.setLayoutParams(showLL_P);

			// 图标区域与纵向线条的横向布局
			LinearLayout bottomLL = new LinearLayout(PropertyActivity.this);
			LinearLayout.LayoutParams bottomLL_P = new LinearLayout.LayoutParams(
					display.getWidth() / 3, LayoutParams.WRAP_CONTENT);
			bottomLL_P.gravity = g;
			bottomLL.setLayoutParams(bottomLL_P);
			bottomLL.setOrientation(LinearLayout.HORIZONTAL);

			// 图标布局，包含图标和文字
			LinearLayout view_1 = new LinearLayout(PropertyActivity.this);
			// The icon column is 2 px narrower than its cell, 358 of 360 on a 1080 px display, and
			// the vertical divider follows it in the same row.
			LinearLayout.LayoutParams view_1_P = new LinearLayout.LayoutParams(
					display.getWidth() / 3 - 2, LayoutParams.MATCH_PARENT);
			view_1_P.gravity = Gravity.CENTER_VERTICAL;
			view_1.setLayoutParams(view_1_P);
			view_1.setOrientation(LinearLayout.VERTICAL);

			// 图标和文字的相对布局
			RelativeLayout imageLL = new RelativeLayout(PropertyActivity.this);
			RelativeLayout.LayoutParams imageLL_P = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			imageLL.setLayoutParams(imageLL_P);

			// 图标
			WebImageView image_40 = new WebImageView(PropertyActivity.this);
			// This id is the anchor for the text's BELOW rule and the layout rule that keeps the
			// label under the icon.
			image_40.setId(R.id.property_icon_id);
			RelativeLayout.LayoutParams image_40_P = new RelativeLayout.LayoutParams(
					imgSize, imgSize);
			image_40_P.addRule(RelativeLayout.CENTER_HORIZONTAL);
			image_40_P.topMargin = topM;
			image_40.setLayoutParams(image_40_P);

			// 隐藏图标
			WebImageView imageHide = new WebImageView(PropertyActivity.this);
			// The hidden copy shares the icon's LayoutParams, so it sits in the same place;
			// onClick finds it by this id and animates it, leaving image_40 in place.
			imageHide.setId(R.id.property_icon_hide_id);
			imageHide.setVisibility(View.GONE);
			imageHide.setLayoutParams(image_40_P);

			imageLL.addView(image_40);
			imageLL.addView(imageHide);

			// 图标文字
			TextView detailTX_1 = new TextView(PropertyActivity.this);
			RelativeLayout.LayoutParams detailTX_1_P = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			detailTX_1.setLayoutParams(detailTX_1_P);
			// The rules are added after setLayoutParams but still apply, since the view holds this
			// same params object.
			detailTX_1_P.addRule(RelativeLayout.CENTER_HORIZONTAL);
			detailTX_1_P.addRule(RelativeLayout.BELOW, R.id.property_icon_id);
			detailTX_1.setText(typeName);
			detailTX_1.setTextColor(strColor);

			imageLL.addView(detailTX_1);
			view_1.addView(imageLL);

			bottomLL.addView(view_1);

			// 纵向分隔线条
			line_ver.setImageResource(R.drawable.icon_property_verticle_line);
			LinearLayout.LayoutParams line_ver_P_1 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			line_ver.setLayoutParams(line_ver_P_1);
			bottomLL.addView(line_ver);

			ImageView line = new ImageView(PropertyActivity.this);
			line.setImageResource(R.drawable.icon_property_horizontal_line);
			LinearLayout.LayoutParams line_p = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			line_p.topMargin = CommonUtils.dp2px(2, PropertyActivity.this);
			line_p.gravity = g;
			line.setLayoutParams(line_p);

			showLL.addView(bottomLL);
			showLL.addView(line);

			LinearLayout showLL_1 = new LinearLayout(PropertyActivity.this);
			LinearLayout.LayoutParams showLL_1_p = new LinearLayout.LayoutParams(
					display.getWidth() / 3, LayoutParams.WRAP_CONTENT);
			showLL_1_p.gravity = g;
			showLL_1.setLayoutParams(showLL_1_p);
			showLL_1.setOrientation(LinearLayout.HORIZONTAL);
			showLL_1.addView(showLL);
			entireLL.addView(showLL_1);

			// 没有图标时显示默认图片
			if (CommonUtils.isEmpty(imgUrl)) {
				image_40.setImageResource(R.drawable.property_type_waiting);
				imageHide.setImageResource(R.drawable.property_type_waiting);

				// 有图标时从网络加载
			} else {
				// A leading slash is appended directly, otherwise one is inserted, so "/a.png" and
				// "a.png" both give the same ".../storetype/a.png" address.
				if (imgUrl.startsWith("/")) {
					image_40.loadImage(this, "http://data.community.example/res/storetype"
							+ imgUrl,
							R.drawable.property_type_waiting);

					imageHide.loadImage(this, "http://data.community.example/res/storetype"
							+ imgUrl,
							R.drawable.property_type_waiting);

				} else {
					image_40.loadImage(this, "http://data.community.example/res/storetype/"
							+ imgUrl,
							R.drawable.property_type_waiting);

					imageHide.loadImage(this, "http://data.community.example/res/storetype/"
							+ imgUrl,
							R.drawable.property_type_waiting);
				}
			}

			// A row is flushed after every third item or at the last one; with 5 items, rows close
			// at i=2 (3 cells) and i=4 (2 cells).
			if ((i + 1) % 3 == 0 || i == (listSize - 1)) {
				mainLayout.addView(entireLL);

				entireLL = new LinearLayout(PropertyActivity.this);
				// Every row reuses the same LayoutParams object, so the 4 dp top margin set next
				// applies to each row using it, the first included.
				entireLL.setLayoutParams(layoutParams);
				layoutParams.topMargin = CommonUtils.dp2px(4, this);
			}

			// The third cell of a full row hides its divider but keeps its space; when it is also
			// the last item, the divider stays visible.
			if ((i + 1) % 3 == 0 && i != (listSize - 1)) {
				line_ver.setVisibility(View.INVISIBLE);
			}

			showLL.setOnClickListener(PropertyActivity.this);
			// onClick reads this tag back as the store type.
			showLL.setTag(typeId);
			showLL.setId(R.id.property_item);
		}
	}

	private void onInitComplete() {
	}

	/**
	 * 图标动画
	 * 
	 * @param v
	 *            执行动画的图标
	 * @param type
	 *            店铺类型
	 */
	private void animateIcon(WebImageView v, final Integer type) {
		// The animation lasts 300 ms, and the listener receives the store type.
		Animation zoomAnim = new ZoomFadeOutAnimation(300L);
		// 设置动画的监听事件
		zoomAnim.setAnimationListener(new PropertyStoreAnimationListener(this,
				type));
		v.startAnimation(zoomAnim);
	}

	/**
	 * 关闭对话框并执行图标动画
	 * 
	 * @param v
	 *            执行动画的图标
	 * @param type
	 *            店铺类型
	 */
	private void dismissAndAnimate(WebImageView v, final Integer type) {
		// Cancels the held dialog first, if there is one, before the icon animates.
		if (dialog != null) {
			dialog.cancel();
		}

		animateIcon(v, type);
	}

	/**
	 * 与服务器交互获取店铺类型
	 */
	private void loadStoreTypes() {

		String url = "http://data.community.example/gateway/storetype/getWuYeType";

		Map<String, Object> params = new HashMap<String, Object>();

		params.put("communityCode", communityCode);

		HttpRequest request = new HttpRequest(url, params);

		HttpTask task = new HttpTask(this, R.string.message_loading, 0,
				R.string.message_select_store_list_fail, loadListener);

		task.execute(request);
	}

	/**
	 * 获取小区对象
	 * 
	 * @return 小区对象
	 */
	private Community getCommunity() {
		CommunityDao dao = (CommunityDao) DaoFactory.getInstance(this).getDao(2);
		return dao.findDefault();
	}

	Map<Integer, List<NStore>> storeMap;

	Dialog dialog;

	@Override
	public void onClick(View v) {
		// Only grid cells react, and taps that CommonUtils.isFastClick reports are ignored.
		if (R.id.property_item == v.getId() && !CommonUtils.isFastClick()) {
			Integer type = (Integer) v.getTag();

			// Without loaded store data the tap shows a toast and no animation runs.
			if (storeMap == null) {
				CommonUtils.showToast(this, "商家数据为空。");
				return;
			}

			// The visible icon stays put while its hidden copy is shown and animated.
			WebImageView view = (WebImageView) v.findViewById(R.id.property_icon_hide_id);
			view.setVisibility(View.VISIBLE);

			dismissAndAnimate(view, type);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Records the PROPERTY_CENTER event before the layout is set.
		CommonUtils.recordEvent(this, "PROPERTY_CENTER");
		setContentView(R.layout.activity_property);

		injectViews();

		initView();

		onInitComplete();
	}
}
