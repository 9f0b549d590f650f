/*
 * Builds the home screen's banner areas from item lists. These are a swipeable gallery on a
 * MyViewPager with an indicator and listeners, a strip of banner images grouped in threes, a list
 * of index rows and a small menu grid. Image paths come from item fields passed through
 * CommonUtils.toUrlPath and appended to fixed resource prefixes. Clickable views use the activity
 * as their OnClickListener and carry their data item as the tag, so the activity must implement
 * OnClickListener and read that tag.
 */
package com.cydatra.android.community.home.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.cydatra.android.community.model2.ContactInfo;
import com.cydatra.android.community.model2.MenuItem;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.PageIndicatorDrawable;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;
import com.mirevik.android.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerViews {

	/**
	 * Hides the indicator and the given strip when there are fewer than two items and shows them
	 * otherwise. For example, one item gives GONE for both.
	 */
	private static void updateBannerVisibility(List<ContactInfo> list,
			ImageView indicatorView, LinearLayout bannerLLinearLayout) {
		if (CommonUtils.isEmpty(list) || list.size() <= 1) {
			indicatorView.setVisibility(View.GONE);
			bannerLLinearLayout.setVisibility(View.GONE);
		} else {
			indicatorView.setVisibility(View.VISIBLE);
			bannerLLinearLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears the strip, then lays out items as triples in the three-image layout, followed by one
	 * or two leftovers in the one- or two-image layout. For example, 8 items give evenCount 2 and
	 * odd 2, so the strip gets a triple, a separator, a triple, a separator and then a pair. An
	 * empty list hides the strip.
	 */
	public static void bindBannerStrip(List<ContactInfo> scaleItems,
			LinearLayout bannerStripLL, Activity activity) {
		bannerStripLL.removeAllViews();
		if (CommonUtils.isEmpty(scaleItems)) {
			bannerStripLL.setVisibility(View.GONE);
			return;
		} else {
			bannerStripLL.setVisibility(View.VISIBLE);
		}
		int scaleCount = scaleItems.size();
		int odd = scaleCount % 3;
		int evenCount = scaleCount / 3;

		LayoutInflater inflater = LayoutInflater.from(activity);
		// 先处理每个3合一的结果
		if (evenCount > 0) {
			for (int i = 0; i < evenCount; i++) {
				ContactInfo member1Info = scaleItems.get(i * 3);
				ContactInfo member2Info = scaleItems.get(i * 3 + 1);
				ContactInfo member3Info = scaleItems.get(i * 3 + 2);

				View viewa = inflater.inflate(R.layout.layout_banner_3, null);
				WebImageView member1Wiv = (WebImageView) viewa
						.findViewById(R.id.banner3_1_iv);
				WebImageView member2Wiv = (WebImageView) viewa
						.findViewById(R.id.banner3_2_iv);
				WebImageView member3Wiv = (WebImageView) viewa
						.findViewById(R.id.banner3_3_iv);

				String url1 = member1Info.getTitle();
				String url2 = member2Info.getTitle();
				String url3 = member3Info.getTitle();

				// In a triple, the first image is requested at 320 by 300 and the other two at 320
				// by 150. The sized path is built before toUrlPath here.
				final String urlOrigin1 = CommonUtils.sizedImagePath(url1, 320, 300);
				final String urlOrigin2 = CommonUtils.sizedImagePath(url2, 320, 150);
				final String urlOrigin3 = CommonUtils.sizedImagePath(url3, 320, 150);

				String originPath1 = CommonUtils
						.toUrlPath(urlOrigin1);
				String originPath2 = CommonUtils
						.toUrlPath(urlOrigin2);
				String originPath3 = CommonUtils
						.toUrlPath(urlOrigin3);

				member1Wiv.loadImage(activity, "http://data.neighborhood.example/res/mainbanner"
						+ originPath1);
				member2Wiv.loadImage(activity, "http://data.neighborhood.example/res/mainbanner"
						+ originPath2);
				member3Wiv.loadImage(activity, "http://data.neighborhood.example/res/mainbanner"
						+ originPath3);

				// Casting the activity to OnClickListener throws ClassCastException if the
				// activity does not implement it. The tag is the item the click handler receives.
				member1Wiv.setOnClickListener((OnClickListener) activity);
				member1Wiv.setTag(member1Info);
				member2Wiv.setOnClickListener((OnClickListener) activity);
				member2Wiv.setTag(member2Info);
				member3Wiv.setOnClickListener((OnClickListener) activity);
				member3Wiv.setTag(member3Info);
				bannerStripLL.addView(viewa);

				// Each triple except the last is followed by a separator line, added right after
				// the triple itself.
				if (i != evenCount - 1) {
					// Each separator is a full-width view 0.7 dp tall in the banner line color.
					View split = new View(activity);
					split.setBackgroundColor(activity.getResources().getColor(
							R.color.color_middle_banner_line));
					android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							CommonUtils.dpToPx(0.7f, activity));
					split.setLayoutParams(params);
					bannerStripLL.addView(split);
				}
			}
		}

		// This separator sits between the last triple and the leftover row. It appears only when
		// both exist, so 2 items give no separator and 4 give exactly one here.
		if (evenCount > 0 && odd >= 1) {
			View split = new View(activity);
			split.setBackgroundColor(activity.getResources().getColor(
					R.color.color_middle_banner_line));
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(0.7f, activity));
			split.setLayoutParams(params);
			bannerStripLL.addView(split);
		}
		// 奇余数为1，独立出来
		if (odd == 1) {
			ContactInfo member1Info = scaleItems.get(evenCount * 3);
			String url1 = member1Info.getTitle();
			// A single leftover is requested full width at 640 by 150.
			String originUrl1 = CommonUtils.sizedImagePath(url1, 640, 150);
			String picPath1 = CommonUtils
					.toUrlPath(originUrl1);
			View view = inflater.inflate(R.layout.layout_banner_1, null);
			WebImageView wiv = (WebImageView) view
					.findViewById(R.id.banner1_iv);
			wiv
					.loadImage(activity, "http://data.neighborhood.example/res/mainbanner"
							+ picPath1);
			wiv.setOnClickListener((OnClickListener) activity);
			wiv.setTag(member1Info);
			bannerStripLL.addView(view);

		} else if (odd == 2) {
			// 奇余数为2
			View view = inflater.inflate(R.layout.layout_banner_2, null);
			WebImageView wiv1 = (WebImageView) view
					.findViewById(R.id.banner2_1_iv);
			WebImageView wiv2 = (WebImageView) view
					.findViewById(R.id.banner2_2_iv);
			ContactInfo member1Info = scaleItems.get(evenCount * 3);
			ContactInfo member2Info = scaleItems.get(evenCount * 3 + 1);

			String url1 = member1Info.getTitle();
			String url2 = member2Info.getTitle();

			// For a pair, toUrlPath runs before sizedImagePath and both images get 320 by 150.
			String originUrl1 = CommonUtils.sizedImagePath(CommonUtils.toUrlPath(url1),
					320, 150);
			String originUrl2 = CommonUtils.sizedImagePath(CommonUtils.toUrlPath(url2),
					320, 150);

			String picPath1 = originUrl1;
			String picPath2 = originUrl2;

			wiv1.loadImage(activity, "http://data.neighborhood.example/res/mainbanner"
					+ picPath1);
			wiv2.loadImage(activity, "http://data.neighborhood.example/res/mainbanner"
					+ picPath2);

			wiv1.setOnClickListener((OnClickListener) activity);
			wiv1.setTag(member1Info);
			wiv2.setOnClickListener((OnClickListener) activity);
			wiv2.setTag(member2Info);

			bannerStripLL.addView(view);
		}
	}

	/**
	 * Only acts on an empty list, showing one placeholder page with the default banner drawable. A
	 * non-empty list leaves the pager untouched. The pager's tag is set to null, so
	 * BannerClickListener returns on any tap.
	 */
	public static void bindDefaultGallery(List<ContactInfo> scaleItems,
			MyViewPager viewpager, BannerPageListener onPageChangeListener,
			Activity activity) {
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		if (CommonUtils.isEmpty(scaleItems)) {
			scaleItems = null;
			viewpager.setTag(scaleItems);

			List<View> views = new ArrayList<View>();
			View view = layoutInflater.inflate(R.layout.item_home_gallery,
					null);
			WebImageView wiv = (WebImageView) view
					.findViewById(R.id.home_gallery_iv);
			String urlReal = "";
			if (CommonUtils.isEmpty(urlReal)) {
				wiv.setImageResource(R.drawable.banner_default);
			} else {
				String originPath = CommonUtils.toUrlPath(urlReal);
				wiv.loadImage(activity, "http://data.neighborhood.example/res/mainbanner"
						+ originPath, R.drawable.banner_default);
			}
			views.add(view);

			// No indicator, click listener or touch listener is set on this path, only the adapter
			// and the page listener.
			BannerPagerAdapter adapter = new BannerPagerAdapter(views, null);
			viewpager.setAdapter(adapter);
			viewpager.setOnPageChangeListener(onPageChangeListener);

		}
	}

	/**
	 * Builds one page per item and wires up the pager. It sets the adapter, selects page 0, sets
	 * the page listener, creates an indicator drawable sized to the item count at level 0, and
	 * adds click and touch listeners. It then hands the drawable to the page listener so later
	 * selections move it. An empty list hides the indicator and falls back to bindDefaultGallery.
	 */
	public static void bindGallery(List<ContactInfo> scaleItems,
			MyViewPager viewpager, BannerPageListener onPageChangeListener,
			PageIndicatorDrawable indicatorDrawable, ImageView indicatorView,
			LinearLayout bannerStripLL, Activity activity) {
		if (CommonUtils.isEmpty(scaleItems)) {
			indicatorView.setVisibility(View.GONE);
			bindDefaultGallery(scaleItems, viewpager, onPageChangeListener,
					activity);
			return;
		}

		List<View> views = new ArrayList<View>(scaleItems.size());
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		// BannerClickListener reads this list, so page i maps to scaleItems.get(i). The tag must
		// stay in step with the adapter's views.
		viewpager.setTag(scaleItems);

		final int len = scaleItems.size();
		for (int i = 0; i < len; ++i) {
			ContactInfo subInfo = scaleItems.get(i);
			View view = layoutInflater.inflate(R.layout.item_home_gallery, null);
			WebImageView wiv = (WebImageView) view
					.findViewById(R.id.home_gallery_iv);
			String url = subInfo.getTitle();

			// An item with an empty title shows the default banner drawable. Otherwise that
			// drawable is passed to loadImage along with the URL.
			if (CommonUtils.isEmpty(url)) {
				wiv.setImageResource(R.drawable.banner_default);
			} else {
				String originPath = CommonUtils.toUrlPath(url);
				wiv.loadImage(activity, "http://data.neighborhood.example/res/mainbanner"
						+ originPath, R.drawable.banner_default);
			}

			views.add(view);
		}

		BannerPagerAdapter adapter = new BannerPagerAdapter(views, scaleItems);
		viewpager.setAdapter(adapter);
		viewpager.setCurrentItem(0);
		viewpager.setOnPageChangeListener(onPageChangeListener);

		PageIndicatorDrawable drawable = new PageIndicatorDrawable(activity,
				len);
		drawable.setLevel(0);

		indicatorView.setImageDrawable(drawable);

		// With a single item the page still shows, but the indicator and bannerStripLL are hidden.
		updateBannerVisibility(scaleItems, indicatorView, bannerStripLL);
		BannerClickListener clickListener = new BannerClickListener(viewpager,
				activity);
		viewpager.setOnSimpleClickListener(clickListener);
		BannerTouchListener touchListener = new BannerTouchListener(viewpager);
		viewpager.setOnTouchListener(touchListener);

		// This must come after the drawable is built, because onPageSelected skips indicator
		// updates while no drawable is set.
		onPageChangeListener.setIndicator(drawable);
	}

	/**
	 * Clears containerV and adds one row per item. A row shows the item's image-URL field as the
	 * name and its url field as the description. The title gives the bottom banner path and the
	 * content gives the small icon path. An empty list leaves the container empty.
	 */
	public static void bindIndexItems(List<ContactInfo> indexItems,
			LinearLayout containerV, Activity activity) {
		containerV.removeAllViews();
		if (!CommonUtils.isEmpty(indexItems)) {
			for (ContactInfo ci : indexItems) {
				View view = LayoutInflater.from(activity).inflate(
						R.layout.item_index, null);
				TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
				TextView descTv = (TextView) view.findViewById(R.id.desc_tv);
				WebImageView bannerWiv = (WebImageView) view
						.findViewById(R.id.bottom_banner_iv);
				WebImageView iconSmallWiv = (WebImageView) view
						.findViewById(R.id.iconSmall_iv);
				nameTv.setText(new StringBuilder().append(ci.getImageUrl())
						.toString());
				descTv.setText(ci.getUrl());

				String bannerUrl = ci.getTitle();
				// With no title, the banner view keeps whatever its layout defines.
				if (!CommonUtils.isEmpty(bannerUrl)) {
					String picPath = CommonUtils
							.toUrlPath(bannerUrl);
					bannerWiv.loadImage(activity, "http://data.neighborhood.example/res/mainbanner"
							+ picPath, R.drawable.icon_banner_bottom_default);
				}
				String iconUrl = ci.getContent();
				if (!CommonUtils.isEmpty(iconUrl)) {
					iconSmallWiv.setVisibility(View.VISIBLE);
					String picPath = CommonUtils
							.toUrlPath(iconUrl);
					iconSmallWiv.loadImage(activity, "http://data.neighborhood.example/res/bannericon"
							+ picPath, R.drawable.store_type_waiting);
				} else {
					// INVISIBLE rather than GONE, so the row keeps the icon's space and rows line
					// up.
					iconSmallWiv.setVisibility(View.INVISIBLE);
				}
				containerV.addView(view);
				view.setOnClickListener((OnClickListener) activity);
				view.setTag(ci);
			}
		}
	}

	/**
	 * Shows at most 5 menu items plus a trailing "more" entry, three cells per row. For example, 4
	 * items plus "more" give a row of 3 and a row of 2. Each cell is (windowWidth -
	 * CommonUtils.dpToPx(20, activity)) / 3 wide.
	 */
	public static void bindMoreGrid(List<MenuItem> menus,
			LinearLayout containerV, Activity activity) {
		containerV.removeAllViews();

		int windowWidth = CommonUtils.getScreenWidth(activity);
		// A null or empty list still yields one cell, the more entry.
		if (CommonUtils.isEmpty(menus)) {
			menus = new ArrayList<MenuItem>();
		}
		if (menus.size() > 5) {
			menus = menus.subList(0, 5);
		}
		// The copy matters because subList is a view of the caller's list, and adding the more
		// entry to it would change that list. The copy also makes the add work even when the given
		// list can't grow.
		menus = new ArrayList<MenuItem>(menus);

		containerV.setVisibility(View.VISIBLE);

		MenuItem menuItem = new MenuItem();
		menuItem.setName(activity.getString(R.string.title_more));
		menuItem.setEnabled(true);
		menus.add(menus.size(), menuItem);

		LinearLayout lineLayout = new LinearLayout(activity);
		int interval = CommonUtils.dpToPx(7, activity);
		int width = windowWidth - CommonUtils.dpToPx(20, activity);
		for (int i = 0; i < menus.size(); ++i) {
			MenuItem mi = menus.get(i);
			final LinearLayout view = (LinearLayout) LayoutInflater.from(
					activity).inflate(R.layout.item_nine_grid, null);
			TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
			WebImageView iconIv = (WebImageView) view
					.findViewById(R.id.icon_iv);
			TextView newNumTv = (TextView) view
					.findViewById(R.id.new_number_tv);

			String img = mi.getImageUrl();
			if (!CommonUtils.isEmpty(img)) {
				String picPathArg = CommonUtils.toUrlPath(img);
				iconIv.loadImage(activity, "http://data.neighborhood.example/res/storetype"
						+ picPathArg, R.drawable.store_type_waiting);
			} else {
				// With no image URL, an enabled item such as the more entry gets the recomm_gd
				// icon and a disabled one gets the waiting icon.
				if (mi.isEnabled()) {
					iconIv.setImageResource(R.drawable.recomm_gd);
				} else {
					iconIv.setImageResource(R.drawable.store_type_waiting);
				}
			}
			titleTv.setText(mi.getName());
			// The badge shows the item's sort order through DiscoverViews.setBadgeCount, which
			// hides it at zero or below.
			DiscoverViews.setBadgeCount(mi.getSortOrder(), newNumTv);

			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Every row gets a 7 dp top margin. The params are reapplied for each cell, which has
			// the same effect.
			lineParams.topMargin = interval;
			lineLayout.setOrientation(LinearLayout.HORIZONTAL);
			lineLayout.setLayoutParams(lineParams);

			view.setOnClickListener((OnClickListener) activity);
			view.setTag(mi);
			// The title text is also stored under the item_nine_grid key, so a click handler can
			// read it alongside the MenuItem tag.
			view.setTag(R.id.item_nine_grid, titleTv.getText());
			lineLayout.addView(view);
			// getLayoutParams is read after addView. The view was inflated without a parent and so
			// had no params of its own; addView supplies LinearLayout params, and the cast relies
			// on that.
			LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) view
					.getLayoutParams();
			// For example, a 1080 px screen where 20 dp is 60 px gives cells 1020 / 3 = 340 px
			// wide.
			params.width = width / 3;
			view.setLayoutParams(params);

			// Every third cell closes its row and starts a new one, and the last cell adds
			// whatever row is open. For 5 cells, the row closes at i = 2 and the row of 2 is added
			// at i = 4.
			if ((i + 1) % 3 == 0) {
				containerV.addView(lineLayout);
				lineLayout = new LinearLayout(activity);
			}
			if (i == menus.size() - 1)
				containerV.addView(lineLayout);
		}

	}
}
