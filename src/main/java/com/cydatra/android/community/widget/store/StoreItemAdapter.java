/*
 * Binds one NStore to a list row, reusing convertView and its cached StoreViewHolder when one is
 * given, as a list adapter's getView needs. Stores with onSiteFlag above 1 get the detailed layout
 * with stars, an info line, a discount and a business status icon. Other stores get the compact
 * layout with comment and call counts and distance. When media is enabled, the first media
 * record's thumbnail is shown. Clicks on the row and the video area go to the activity, which
 * finds the store and media in keyed view tags.
 */
package com.cydatra.android.community.widget.store;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.community.adapter.StoreListAdapter;
import com.cydatra.android.community.adapter.StoreViewHolder;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.model2.Record;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.List;

public class StoreItemAdapter {

    private Activity      activity;
    private boolean       mMediaEnable    = true;
    private String        storeType;
    /**
     * Text prefixes put in front of the comment and call counts in the compact layout.
     */
    private String        commentNameFix  = "评论 ";
    private String        dialNameFix     = "拨打 ";
    private List<NStore> stores;

    /**
     * The constructor keeps a reference to the caller's list, so bindView always reads the current
     * element at the given position.
     */
    public StoreItemAdapter(List<NStore> stores, String storeType, boolean mMediaEnable, Activity activity) {
        this.activity = activity;
        this.stores = stores;
        this.storeType = storeType;
        this.mMediaEnable = mMediaEnable;
    }

    /**
     * With a null convertView, a row is inflated and every child view is looked up once into a
     * holder kept as the view's plain tag. A non-null convertView must come from this method,
     * because its plain tag is cast to StoreViewHolder. Most fields below are set in both
     * branches, so a recycled row does not show the previous store's values.
     */
    public View bindView(View convertView, int position) {
        StoreViewHolder holder;
        if (convertView == null) {
            holder = new StoreViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_store_new, null);
            holder.videoLayout = (RelativeLayout) convertView.findViewById(R.id.video_layout);
            holder.thumbView = (WebImageView) convertView.findViewById(R.id.thumb_iv);

            holder.orderStoreLayout = (LinearLayout) convertView.findViewById(R.id.orderStoreLayout);
            holder.noneOrderStoreLayout = (LinearLayout) convertView.findViewById(R.id.noneOrderStoreLayout);

            holder.restIcon = (ImageView) convertView.findViewById(R.id.icon_store_rest);

            holder.logoView = (WebImageView) convertView.findViewById(R.id.logo_iv);
            holder.storeNameText = (TextView) convertView.findViewById(R.id.store_name_tv);
            holder.discountText = (TextView) convertView.findViewById(R.id.discount_tv);
            holder.lineIcon = (ImageView) convertView.findViewById(R.id.line_iv);

            holder.topIcon = (ImageView) convertView.findViewById(R.id.top_iv);
            holder.recommIcon = (ImageView) convertView.findViewById(R.id.recomm_iv);
            holder.onSiteFlagIcon = (ImageView) convertView.findViewById(R.id.onSiteFlagQuan_iv);

            holder.starLayout = (LinearLayout) convertView.findViewById(R.id.star_layout);
            holder.discountLayout = (LinearLayout) convertView.findViewById(R.id.discount_layout);

            holder.lineText = (TextView) convertView.findViewById(R.id.lineText_tv);

            holder.noneOrderLogoView = (WebImageView) convertView.findViewById(R.id.noneOrderStoreLogo_iv);
            holder.noneOrderStoreNameText = (TextView) convertView.findViewById(R.id.orderNoStoreName_tv);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            holder.dialLayout = (LinearLayout) convertView.findViewById(R.id.dial_layout);

            holder.noneOrderCommentText = (TextView) convertView.findViewById(R.id.noneOrderStoreCommentNumber_tv);
            holder.noneOrderDialText = (TextView) convertView.findViewById(R.id.noneOrderStoreDialNumber_tv);
            holder.noneOrderDistText = (TextView) convertView.findViewById(R.id.noneOrderDist_tv);
            holder.noneOrderTopIcon = (ImageView) convertView.findViewById(R.id.noneOrderTop_iv);
            holder.noneOrderRecommIcon = (ImageView) convertView.findViewById(R.id.noneOrderStoreRecomm_iv);
            // The plain tag holds the holder; the store and media use keyed tags, so they do not
            // overwrite it.
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }
        // position must be a valid index into stores.
        NStore store = (NStore) stores.get(position);
        if (mMediaEnable) {
            holder.videoLayout.setVisibility(View.VISIBLE);
            // The cast throws ClassCastException when the activity does not implement
            // View.OnClickListener.
            holder.videoLayout.setOnClickListener((View.OnClickListener) activity);
            List<Record> medias = store.getMedias();
            // Only the first media record is used. Its thumbnail is loaded from a fixed base path
            // plus the URL-converted description. The media and the store are tagged under
            // separate keys so the click handler can read both. With no media, the image and both
            // tags are cleared so a recycled row drops the previous store's video.
            if (!CommonUtils.isEmpty(medias)) {
                Record media = medias.get(0);
                String desp = CommonUtils.toUrlPath(media.getDescription());
                holder.thumbView.loadImage(activity, "http://data.app.example/res/storevideo" + desp);
                holder.videoLayout.setTag(media);
                holder.videoLayout.setTag(R.id.store_item_id, store);
            } else {
                holder.thumbView.setImageResource(0);
                holder.videoLayout.setTag(null);
                holder.videoLayout.setTag(R.id.store_item_id, null);
            }
        } else {
            holder.videoLayout.setVisibility(View.GONE);
        }
        String storeName = store.getStoreName();
        String logo = store.getLogo();
        int onSiteFlag = store.getOnSiteFlag();
        // onSiteFlag decides the layout. For example, 1 gives the compact layout, 2 the detailed
        // layout without onSiteFlagIcon, and 3 the detailed layout with it.
        if (onSiteFlag > 1) {
            holder.orderStoreLayout.setVisibility(View.VISIBLE);
            holder.noneOrderStoreLayout.setVisibility(View.GONE);

            // 是否收藏
            if (store.isCollect()) {
                holder.topIcon.setVisibility(View.VISIBLE);
            } else {
                holder.topIcon.setVisibility(View.GONE);
            }
            if (onSiteFlag > 2) {
                holder.onSiteFlagIcon.setVisibility(View.VISIBLE);
            } else {
                holder.onSiteFlagIcon.setVisibility(View.GONE);
            }
            // 印象星级
            if (store != null) {
                CommonUtils.showStars(store.getStars(), holder.starLayout);
            }
            int sendFees = store.getSendFees();// 配送费
            int onSiteFees = store.getOnSiteFees();
            // Each present part is followed by a "/   " separator. For example, salesCount 5 is
            // skipped, and with fees text F and onSiteSpeed 0 the buffer is "F/   ". Trimming
            // gives "F/", and cutting the slash gives "F".
            StringBuffer sb = new StringBuffer();
            // 销量
            int salesCount = store.getSalesCount();
            // Sales are shown only from 10 upward.
            if (salesCount >= 10) {
                sb.append("月售" + salesCount + "份/   ");
            }
            String fees = CommonUtils.formatFees(sendFees, onSiteFees);
            if (!CommonUtils.isNullOrEmpty(fees)) {
                sb.append(fees + "/   ");
            }
            // 配送时间
            int onSiteSpeed = store.getOnSiteSpeed();
            if (onSiteSpeed > 0) {
                sb.append(onSiteSpeed + "分钟");
            }
            // 推荐标识
            int recommFlag = store.getRecommFlag();
            if (Store.RECOMM_FLAG_Y == recommFlag) {
                holder.recommIcon.setVisibility(View.VISIBLE);
            } else {
                holder.recommIcon.setVisibility(View.GONE);
            }
            String lineInfo = sb.toString();
            if (!CommonUtils.isNullOrEmpty(lineInfo)) {
                holder.lineText.setVisibility(View.VISIBLE);
                // Trimming first removes the spaces after the last separator, so it ends in "/"
                // and that one slash is cut.
                lineInfo = lineInfo.trim();
                if (lineInfo.endsWith("/")) {
                    lineInfo = lineInfo.substring(0, lineInfo.length() - 1);
                }
                holder.lineText.setText(lineInfo);
            } else {
                // With no parts, the line stays INVISIBLE, so it still takes up space.
                holder.lineText.setVisibility(View.INVISIBLE);
            }
            holder.storeNameText.setText(storeName);
            // A negative value from getBusinessStatusIcon means no icon; otherwise it is used as a
            // drawable id.
            int restIconRes = CommonUtils.getBusinessStatusIcon(store.getBusinessStatus());
            if (restIconRes < 0) {
                holder.restIcon.setVisibility(View.GONE);
            } else {
                holder.restIcon.setVisibility(View.VISIBLE);
                holder.restIcon.setImageResource(restIconRes);
            }
            // Without a logo, a store-type image built from storeType is loaded. With a logo, the
            // logo path is used. Both show store_type_waiting as the placeholder.
            // setImageResource(0) first clears any image left from a recycled row.
            if (CommonUtils.isNullOrEmpty(logo)) {
                holder.logoView.setImageResource(0);
                String typeUrl = CommonUtils.toUrlPath(this.storeType);
                holder.logoView.loadImage(this.activity, "http://data.app.example/res/storetype" + typeUrl, R.drawable.store_type_waiting);
            } else {
                holder.logoView.setVisibility(View.VISIBLE);
                String desp = CommonUtils.toUrlPath(store.getLogo());
                holder.logoView.loadImage(this.activity, "http://data.app.example/res/storelogo" + desp, R.drawable.store_type_waiting);
            }
            String discountStr = store.getDiscountStr();
            if (CommonUtils.isNullOrEmpty(discountStr)) {
                holder.discountLayout.setVisibility(View.GONE);
                holder.lineIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.discountLayout.setVisibility(View.VISIBLE);
                holder.lineIcon.setVisibility(View.VISIBLE);
                // Only the text before the first comma is shown. For example, "A,B" shows "A", and
                // a string with no comma is shown whole.
                String[] _discountStr = discountStr.split(",");
                holder.discountText.setText(_discountStr[0]);
            }
        } else {
            holder.orderStoreLayout.setVisibility(View.GONE);
            holder.noneOrderStoreLayout.setVisibility(View.VISIBLE);
            holder.noneOrderStoreNameText.setText(CommonUtils.toDisplayText(storeName));

            // 评论数量
            Long commentNum = store.getCommentNum();
            // A null or non-positive count shows 0. The layout is visible in both cases.
            if (commentNum != null && commentNum > 0) {
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.noneOrderCommentText.setText(commentNameFix + commentNum);
            } else {
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.noneOrderCommentText.setText(commentNameFix + 0);
            }
            // 拨打电话数量
            Long callNum = store.getCallNum();
            if (callNum != null && callNum > 0) {
                holder.dialLayout.setVisibility(View.VISIBLE);
                holder.noneOrderDialText.setText(dialNameFix + callNum);
            } else {
                holder.dialLayout.setVisibility(View.VISIBLE);
                holder.noneOrderDialText.setText(dialNameFix + 0);
            }
            // 是否收藏
            if (store.isCollect()) {
                holder.noneOrderTopIcon.setVisibility(View.VISIBLE);
            } else {
                holder.noneOrderTopIcon.setVisibility(View.GONE);
            }
            // 推荐标识
            int recommFlag = store.getRecommFlag();
            if (Store.RECOMM_FLAG_Y == recommFlag) {
                holder.noneOrderRecommIcon.setVisibility(View.VISIBLE);
                // 热销
                if (90 == store.getId().getTypeId().intValue()) {
                    holder.noneOrderRecommIcon.setImageResource(R.drawable.icon_hot);
                }
            } else {
                holder.noneOrderRecommIcon.setVisibility(View.GONE);
            }
            if (CommonUtils.isNullOrEmpty(logo)) {
                holder.noneOrderLogoView.setImageResource(0);
                String typeUrl = CommonUtils.toUrlPath(this.storeType);
                holder.noneOrderLogoView.loadImage(this.activity, "http://data.app.example/res/storetype" + typeUrl, R.drawable.store_type_waiting);
            } else {
                holder.noneOrderLogoView.setVisibility(View.VISIBLE);
                String desp = CommonUtils.toUrlPath(store.getLogo());
                holder.noneOrderLogoView.loadImage(this.activity, "http://data.app.example/res/storelogo" + desp, R.drawable.store_type_waiting);
            }

            long dist = store.getDist();
            // A distance of 0 hides the text. Any other value goes to
            // StoreListAdapter.setDistanceText as its decimal string; for example, 350 becomes
            // "350".
            if (0 == dist) {
                holder.noneOrderDistText.setVisibility(View.GONE);
            } else {
                String distTemp = dist + "";
                if (distTemp.endsWith(".0")) {
                    distTemp = distTemp.substring(0, distTemp.indexOf("."));
                }
                StoreListAdapter.setDistanceText(holder.noneOrderDistText, distTemp);
                holder.noneOrderDistText.setVisibility(View.VISIBLE);
            }
        }
        // The store is tagged under the item_store_new key, so the activity's click handler can
        // get it from the clicked row.
        convertView.setOnClickListener((View.OnClickListener) activity);
        convertView.setTag(R.id.item_store_new, store);
        return convertView;
    }

}
