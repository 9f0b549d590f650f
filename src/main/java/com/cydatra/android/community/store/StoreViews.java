/*
 * Static helpers for store screens. They fill layouts with opening-time rows, comment items and
 * price rows, open the comment list and comment-entry activities, and add or remove store
 * collection records through the StoreCollectDao fetched from DaoFactory. No state is kept between
 * calls; each method works only on the views, data and activity it is given. fillTimeList and
 * fillPriceList clear their layout before adding rows, while fillComments appends to whatever the
 * layout already holds. Row backgrounds mark the last item of a list with item_last_normal.
 */
package com.cydatra.android.community.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.community.activity.StoreCommentAddActivity;
import com.cydatra.android.community.activity.StoreCommentListActivity;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.StoreCollectDao;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.Comment;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.model.StoreCollect;
import com.cydatra.android.community.model.Time;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.io.File;
import java.util.Date;
import java.util.List;

public class StoreViews {
    /**
     * Hides the layout when the store is null or has no times. Otherwise it rebuilds the layout
     * with one row per time, showing the start and end joined by a dash.
     */
    public static void fillTimeList(NStore store, LinearLayout timeListLayout,
                                    Activity activity) {
        if (store == null) {
            timeListLayout.setVisibility(View.GONE);
        } else {
            List<Time> times = store.getTimeList();
            if (CommonUtils.isEmpty(times)) {
                timeListLayout.setVisibility(View.GONE);
            } else {
                timeListLayout.setVisibility(View.VISIBLE);
                // Cleared first so that repeated calls replace the rows instead of stacking them.
                timeListLayout.removeAllViews();
                for (int i = 0; i < times.size(); i++) {
                    Time time = times.get(i);
                    LinearLayout listLayout = new LinearLayout(activity);
                    LayoutParams layoutParams = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    listLayout.setLayoutParams(layoutParams);
                    RelativeLayout leftLayout = new RelativeLayout(activity);
                    if (i == times.size() - 1) {
                        leftLayout
                                .setBackgroundResource(R.drawable.item_last_normal);
                    } else {
                        leftLayout
                                .setBackgroundResource(R.drawable.item_middle_normal);
                    }
                    RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    leftLayout.setLayoutParams(leftParams);
                    TextView leftText = new TextView(activity);
                    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    // dynamic change style
                    leftText.setTextAppearance(activity, R.style.SecondaryText);
                    leftText.setLayoutParams(textParams);
                    // The rule is added to the params object already attached to the text view, so
                    // it still applies when the row is laid out.
                    textParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    leftText.setText(time.getStartTime() + "-"
                            + time.getEndTime());
                    leftLayout.addView(leftText);
                    listLayout.addView(leftLayout);
                    timeListLayout.addView(listLayout);
                }
            }
        }
    }

    /**
     * The given code is sent under the STORE_CODE extra.
     */
    public static void openCommentList(String orderCode, Activity activity) {
        Intent intent = new Intent(activity, StoreCommentListActivity.class);
        intent.putExtra("STORE_CODE", orderCode);
        activity.startActivity(intent);
    }

    /**
     * Records that the current user collected this store. The composite id pairs the store code
     * with the user's default name, and the op type is 1. The record is inserted through the same
     * DAO that both uncollect methods fetch.
     */
    public static void collectStore(String orderCode, UserConfig config,
                                    Activity activity) {
        StoreCollect collect = new StoreCollect();
        StoreCollect.CompositeId id = new StoreCollect.CompositeId();
        id.setStoreCode(orderCode);
        id.setUserCode(config.getDefaultName());
        collect.setId(id);
        collect.setOpType(1);
        DaoFactory factory = DaoFactory.getInstance(activity);
        StoreCollectDao dao = (StoreCollectDao) factory
                .getDao(17);
        dao.insert(collect);
    }

    public static void openCommentAdd(String storeCode, String storeName,
                                      Activity activity) {
        Intent intent = new Intent(activity, StoreCommentAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("STORE_CODE", storeCode);
        bundle.putString("STORE_TYPE", storeName);
        intent.putExtras(bundle);
        // Request code 1 lets the calling activity recognise the result in onActivityResult. The
        // name travels under the STORE_TYPE key.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Shows up to three comments when onList is true and all of them otherwise. count matters only
     * when onList is false, where it decides whether the last item gets the closing style.
     */
    public static void fillComments(List<Comment> comments,
                                    LinearLayout commentLayout, boolean onList, long count,
                                    Activity activity) {
        if (CommonUtils.isEmpty(comments)) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            if (onList) {
                // When onList is true the activity must implement View.OnClickListener, or this
                // cast throws ClassCastException.
                commentLayout.setOnClickListener((OnClickListener) activity);
            }
            // Example: with 5 comments, size is 3 when onList is true and 5 when it is false.
            long size = onList ? (comments.size() > 3 ? 3 : comments.size())
                    : comments.size();
            // Resolved once and used to find the locally saved avatar file.
            String fileDirPath = activity.getFilesDir().getAbsolutePath();
            for (int i = 0; i < size; i++) {
                Comment comment = comments.get(i);
                // 组装布局
                View commentItem = LayoutInflater.from(activity).inflate(
                        R.layout.item_store_comment, null);
                LinearLayout starLayout = (LinearLayout) commentItem
                        .findViewById(R.id.starLayout);
                TextView priceTv = (TextView) commentItem
                        .findViewById(R.id.price_tv);
                WebImageView imageView = (WebImageView) commentItem
                        .findViewById(R.id.user_image_iv);
                // 设置大V背景图
                ImageView vIv = (ImageView) commentItem
                        .findViewById(R.id.cover_bg);
                TextView userNameTv = (TextView) commentItem
                        .findViewById(R.id.user_name_tv);
                TextView commentTv = (TextView) commentItem
                        .findViewById(R.id.comment_tv);
                TextView commentDateTv = (TextView) commentItem
                        .findViewById(R.id.comment_date_tv);
                // 组装控件形象
                CommonUtils.showStars(comment.getStar(), starLayout);
                if (CommonUtils.isEmpty(comment.getOrderItems())) {
                    priceTv.setVisibility(View.GONE);
                } else {
                    priceTv.setText("[订单]" + comment.getOrderItems());
                }
                // 设置用户信息
                String imagePath = comment.getUserImage();
                if (!CommonUtils.isEmpty(imagePath)) {
                    // The marker LOCAL means the avatar is headImage.png in the app's files
                    // directory. A missing or undecodable file falls back to the default user
                    // icon. The badge overlay is shown only when a bitmap was decoded.
                    if ("LOCAL".equals(imagePath)) {
                        String filePath = fileDirPath + File.separator
                                + "headImage.png";
                        File imageFile = new File(filePath);
                        if (imageFile.exists()) {
                            Bitmap logoBitmap = BitmapFactory
                                    .decodeFile(filePath);
                            if (null == logoBitmap) {
                                imageView.setImageResource(R.drawable.icon_user_new_login);
                            } else {
                                imageView.setImageBitmap(logoBitmap);
                                vIv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            imageView.setImageResource(R.drawable.icon_user_new_login);
                        }
                    } else {
                        // Any other non-empty value is a path appended to the remote avatar base
                        // address. The badge is shown, and the default icon serves as the
                        // placeholder.
                        vIv.setVisibility(View.VISIBLE);
                        imageView.loadImage(activity,
                                "http://file.app.example/HeadImage/" + imagePath, R.drawable.icon_user_new_login);
                    }
                } else {
                    imageView.setImageResource(R.drawable.icon_user_new_login);
                }
                String nameStr = CommonUtils.nullToEmpty(comment.getUserName());
                // Blank or null names fall back to a fixed placeholder name.
                if (CommonUtils.isEmpty(nameStr)) {
                    nameStr = "新业主";
                }
                userNameTv.setText(nameStr);
                commentTv.setText(CommonUtils.nullToEmpty(comment.getContent()));
                String createDate = comment.getCommentDate();
                Date date = null;
                // commentDate is read as epoch milliseconds. A null, empty or non-numeric value
                // fails to parse, and the current time is shown instead.
                try {
                    date = new Date(Long.parseLong(createDate));
                } catch (Exception e) {
                    date = new Date();
                }
                commentDateTv.setText(CommonUtils.nullToEmpty(DateUtils.format(
                        date, "MM-dd")));
                // The closing style goes on the last visible item: always in list mode, otherwise
                // only when count is at most 1.
                if (i == size - 1) {
                    if (onList) {
                        commentItem
                                .setBackgroundResource(R.drawable.item_last_normal);
                        int padding = 8;
                        int right = CommonUtils.dpToPx(padding, activity);
                        commentDateTv.setPadding(0, 0, right, 0);
                        padding = 10;
                        int top = CommonUtils.dpToPx(padding, activity);
                        // Left padding is one and a half times the vertical padding; if 10dp
                        // converts to 20px, left is 20/2 + 20 = 30px.
                        int left = top / 2 + top;
                        commentItem.setPadding(left, top, 0, top);
                    } else {
                        if (count <= 1) {
                            commentItem
                                    .setBackgroundResource(R.drawable.item_last_normal);
                            int padding = 8;
                            int right = CommonUtils.dpToPx(padding, activity);
                            commentDateTv.setPadding(0, 0, right, 0);
                            padding = 10;
                            int top = CommonUtils.dpToPx(padding, activity);
                            int left = top / 2 + top;
                            commentItem.setPadding(left, top, 0, top);
                        }
                    }
                }
                // Added without clearing commentLayout first, so calling again appends a second
                // set.
                commentLayout.addView(commentItem);
            }
        }
    }

    /**
     * Always clears priceList. store is read only when prices is non-empty, so it may be null only
     * when there are no prices.
     */
    public static void fillPriceList(List<PriceDetail> prices, NStore store,
                                     LinearLayout priceList, Activity activity) {
        priceList.removeAllViews();
        if (!CommonUtils.isEmpty(prices)) {
            int goodsMode = store.getGoodsMode();
            for (int i = 0; i < prices.size(); i++) {
                PriceDetail price = prices.get(i);
                View view = LayoutInflater.from(activity).inflate(
                        R.layout.item_price_list, null);
                WebImageView picImageView = (WebImageView) view
                        .findViewById(R.id.image_iv);
                TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
                TextView priceTv = (TextView) view.findViewById(R.id.price_tv);
                nameTv.setText(CommonUtils.nullToEmpty(price.getName()));
                priceTv.setText(CommonUtils.nullToEmpty(price.getPrice()));
                // The bundled icon is set first so that it remains when the price has no image
                // URL.
                picImageView.setImageResource(R.drawable.icon_store_price);
                if (!CommonUtils.isEmpty(price.getImageUrl())) {
                    // Adds a slash between the base address and the image path only when the path
                    // lacks a leading one.
                    if (price.getImageUrl().startsWith("/")) {
                        picImageView.loadImage(activity,
                                "http://data.app.example/res/storeprice"
                                        + price.getImageUrl());
                    } else {
                        picImageView.loadImage(activity,
                                "http://data.app.example/res/storeprice" + "/"
                                        + price.getImageUrl());
                    }
                }
                // Pictures are shown only in goods mode 1. In other modes the image view is hidden
                // even when a URL was loaded.
                if (1 == goodsMode) {
                    picImageView.setVisibility(View.VISIBLE);
                } else {
                    picImageView.setVisibility(View.GONE);
                }
                LinearLayout parentLayout = new LinearLayout(activity);
                LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                parentLayout.setLayoutParams(layoutParams);
                if (i == prices.size() - 1) {
                    parentLayout
                            .setBackgroundResource(R.drawable.item_last_normal);
                } else {
                    parentLayout
                            .setBackgroundResource(R.drawable.item_middle_normal);
                }
                parentLayout.addView(view);
                priceList.addView(parentLayout);
            }
        }
    }

    /**
     * Passes only the store code to the DAO's restoreByStore, with no user involved.
     */
    public static void uncollectStore(String orderCode, Activity activity) {
        DaoFactory factory = DaoFactory.getInstance(activity);
        StoreCollectDao dao = (StoreCollectDao) factory
                .getDao(17);
        dao.restoreByStore(orderCode);
    }

    /**
     * Passes the user's default name and then the store code to cancelByStoreAndUser, in that
     * order.
     */
    public static void uncollectStoreForUser(String orderCode, UserConfig config, Activity activity) {
        DaoFactory factory = DaoFactory.getInstance(activity);
        StoreCollectDao dao = (StoreCollectDao) factory
                .getDao(17);
        dao.cancelByStoreAndUser(config.getDefaultName(), orderCode);
    }
}
