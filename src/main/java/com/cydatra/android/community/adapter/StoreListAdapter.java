/*
 * Renders NStore items as store rows in one of two layouts, chosen per item by its on-site flag.
 * The order layout shows icons, discount, stars, sales, fees and speed; the plain layout shows
 * comment and call counts, collect and recommend icons and distance. Rows are recycled through a
 * StoreViewHolder in the default tag, so every branch sets visibility and content explicitly to
 * overwrite what the previous item left. A video strip above both layouts appears when the adapter
 * was built with isMedia, and updateData swaps the list and the fallback store type and then
 * refreshes.
 */
package com.cydatra.android.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.model2.Record;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.store.StoreViewUpdater;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.List;

public class StoreListAdapter extends ListBaseAdapter<NStore> {
    private Activity activity;
    /**
     * Fallback key for the store-type image used when an item has no logo; replaced by updateData.
     */
    private String storeType;
    
    private String commentLabel = "评论 ";
    private String dialLabel = "拨打 ";

    /**
     * Formats a metre count as text. Values above 10000 show ">10km", values above 1000 are
     * divided by 1000 and get "km", values below 100 show "<100m", and the rest print as metres.
     * For example, "2500" passes 2.5 to formatDecimal, "50" gives "<100m" and "350" gives "350m".
     * Exactly 1000 prints "1000m", and exactly 10000 goes through the km branch. A non-numeric
     * string makes Long.parseLong throw NumberFormatException.
     */
    public static void setDistanceText(TextView distText, String val) {
        long dist = Long.parseLong(val);
        if (dist > 1000) {
            if (dist > 10000) {
                distText.setText(">10km");
            } else {
                double dist2 = 1.0 * dist / 1000;
                distText.setText(CommonUtils.formatDecimal(dist2) + "km");
            }
        } else if (dist < 100) {
            distText.setText("<100m");
        } else {
            distText.setText(dist + "m");
        }
    }

    public StoreListAdapter(List<NStore> items, String storeType, boolean isMedia, Activity activity) {
        super(items);
        this.activity = activity;
        this.storeType = storeType;
        this.showVideo = isMedia;
    }

    /**
     * Replaces the backing list by reference, so later changes to list show up here;
     * notifyDataSetChanged makes the list view redraw.
     */
    public void updateData(List<NStore> list, String storeType) {
        items = list;
        this.storeType = storeType;
        notifyDataSetChanged();
    }

    /**
     * Set in the constructor from isMedia; decides whether the video strip appears on every row.
     */
    private boolean showVideo = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new StoreViewHolder();
            // Inflated with a null parent; every child view is looked up once here and kept in the
            // holder.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_store_new, null);
            viewHolder.videoLayout = (RelativeLayout) convertView.findViewById(R.id.video_layout);
            viewHolder.thumbView = (WebImageView) convertView.findViewById(R.id.thumb_iv);

            viewHolder.orderStoreLayout = (LinearLayout) convertView.findViewById(R.id.orderStoreLayout);
            viewHolder.noneOrderStoreLayout = (LinearLayout) convertView.findViewById(R.id.noneOrderStoreLayout);
            viewHolder.restIcon = (ImageView) convertView.findViewById(R.id.icon_store_rest);
            viewHolder.logoView = (WebImageView) convertView.findViewById(R.id.logo_iv);
            viewHolder.storeNameText = (TextView) convertView.findViewById(R.id.store_name_tv);
            viewHolder.discountText = (TextView) convertView.findViewById(R.id.discount_tv);
            viewHolder.lineIcon = (ImageView) convertView.findViewById(R.id.line_iv);
            viewHolder.topIcon = (ImageView) convertView.findViewById(R.id.top_iv);
            viewHolder.recommIcon = (ImageView) convertView.findViewById(R.id.recomm_iv);
            viewHolder.onSiteFlagIcon = (ImageView) convertView.findViewById(R.id.onSiteFlagQuan_iv);
            viewHolder.starLayout = (LinearLayout) convertView.findViewById(R.id.star_layout);
            viewHolder.discountLayout = (LinearLayout) convertView.findViewById(R.id.discount_layout);
            viewHolder.lineText = (TextView) convertView.findViewById(R.id.lineText_tv);
            viewHolder.noneOrderLogoView = (WebImageView) convertView.findViewById(R.id.noneOrderStoreLogo_iv);
            viewHolder.noneOrderStoreNameText = (TextView) convertView.findViewById(R.id.orderNoStoreName_tv);
            viewHolder.commentLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            viewHolder.dialLayout = (LinearLayout) convertView.findViewById(R.id.dial_layout);
            // 评论数
            viewHolder.noneOrderCommentText = (TextView) convertView.findViewById(R.id.noneOrderStoreCommentNumber_tv);
            // 拨打数
            viewHolder.noneOrderDialText = (TextView) convertView.findViewById(R.id.noneOrderStoreDialNumber_tv);
            viewHolder.noneOrderDistText = (TextView) convertView.findViewById(R.id.noneOrderDist_tv);
            viewHolder.noneOrderTopIcon = (ImageView) convertView.findViewById(R.id.noneOrderTop_iv);
            viewHolder.noneOrderRecommIcon = (ImageView) convertView.findViewById(R.id.noneOrderStoreRecomm_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StoreViewHolder) convertView.getTag();
        }

        NStore item = items.get(position);
        if (showVideo) {
            viewHolder.videoLayout.setVisibility(View.VISIBLE);
            viewHolder.videoLayout.setOnClickListener((View.OnClickListener) activity);
            // Only the first media record is used: its description becomes the thumbnail path, and
            // the record itself is kept as the strip's tag for the click handler.
            List<Record> list = item.getMedias();
            if (!CommonUtils.isEmpty(list)) {
                Record record = list.get(0);
                String des = record.getDescription();
                des = CommonUtils.toUrlPath(des);
                viewHolder.thumbView.loadImage(activity, "http://data.example/res/storevideo" + des);
                viewHolder.videoLayout.setTag(record);
            } else {
                // With no media, clear the thumbnail and the tag so a recycled row does not keep
                // the last item's video.
                viewHolder.thumbView.setImageResource(0);
                viewHolder.videoLayout.setTag(null);
            }
        } else {
            viewHolder.videoLayout.setVisibility(View.GONE);
        }
        
        String storeName = item.getStoreName();
        String logoImg = item.getLogo();
        // 大于1时使用下单店铺布局
        int onSiteFlag = item.getOnSiteFlag();
        // Flag values above 1, e.g. 2 or 3, select the order layout; 0 and 1 fall to the plain
        // layout below.
        if (onSiteFlag > 1) {
            viewHolder.orderStoreLayout.setVisibility(View.VISIBLE);
            viewHolder.noneOrderStoreLayout.setVisibility(View.GONE);

            StoreViewUpdater.updateStoreIcons(item, viewHolder.topIcon, viewHolder.onSiteFlagIcon,
                    viewHolder.recommIcon, viewHolder.restIcon);
            
            String discountStr = item.getDiscountStr();
            if (CommonUtils.isEmptyText(discountStr)) {
                viewHolder.discountLayout.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the divider's space in the layout.
                viewHolder.lineIcon.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.discountLayout.setVisibility(View.VISIBLE);
                viewHolder.lineIcon.setVisibility(View.VISIBLE);
                
                // Only the text before the first comma is shown, e.g. "a,b" displays "a"; a string
                // without a comma shows whole.
                String field1 = discountStr.split(",")[0];
                viewHolder.discountText.setText(field1);
            }
            if (item != null) {
                int stars = item.getStars();
                CommonUtils.showStars(stars, viewHolder.starLayout);
            }
            // 送餐费
            int sendFees = item.getSendFees();
            // 堂吃费
            int onSiteFees = item.getOnSiteFees();
            StringBuffer sot = new StringBuffer();
            int monthSales = item.getSalesCount();
            // Sales under 10 are left out of the summary line.
            if (monthSales >= 10) {
                sot.append("月售" + monthSales + "份/").append(" ").append(" ").append(" ");
            }
            String fees = CommonUtils.formatFees(sendFees, onSiteFees);
            if (!CommonUtils.isEmptyText(fees)) {
                sot.append(fees + "/").append(" ").append(" ").append(" ");
            }
            int onSiteSpeed = item.getOnSiteSpeed();
            if (onSiteSpeed > 0) {
                sot.append(onSiteSpeed + "分钟");
            }
            // Each part ends with "/" plus three spaces, so the tail is trimmed and one trailing
            // slash removed. For example, 25 sales, fees "x" and speed 0 give "月售25份/   x/   ",
            // then "月售25份/   x/", then "月售25份/   x". A positive speed ends the string, so no slash
            // is removed.
            String others = sot.toString();
            if (!CommonUtils.isEmptyText(others)) {
                viewHolder.lineText.setVisibility(View.VISIBLE);
                others = others.trim();
                if (others.endsWith("/")) {
                    others = others.substring(0, others.length() - 1);
                }
                viewHolder.lineText.setText(others);
            } else {
                // An empty summary hides the line but keeps its space.
                viewHolder.lineText.setVisibility(View.INVISIBLE);
            }

            viewHolder.storeNameText.setText(storeName);
            // With no logo, clear the recycled image, then load the image for the adapter's store
            // type rather than the item's own type.
            if (CommonUtils.isEmptyText(logoImg)) {
                viewHolder.logoView.setImageResource(0);
                String logo = CommonUtils.toUrlPath(storeType);
                viewHolder.logoView.loadImage(activity, "http://data.example/res/storetype" + logo,
                        R.drawable.store_type_waiting);
            } else {
                viewHolder.logoView.setVisibility(View.VISIBLE);
                String logo = CommonUtils.toUrlPath(item.getLogo());
                viewHolder.logoView.loadImage(activity, "http://data.example/res/storelogo" + logo,
                        R.drawable.store_type_waiting);
            }
        } else {
            viewHolder.orderStoreLayout.setVisibility(View.GONE);
            viewHolder.noneOrderStoreLayout.setVisibility(View.VISIBLE);
            String storeNameStr = CommonUtils.formatName(storeName);
            viewHolder.noneOrderStoreNameText.setText(storeNameStr);
            Long cNum = item.getCommentNum();
            // A null or non-positive count prints as 0; the comment layout is shown either way.
            if (cNum != null && cNum > 0) {
                viewHolder.commentLayout.setVisibility(View.VISIBLE);
                viewHolder.noneOrderCommentText.setText(commentLabel + cNum);
            } else {
                viewHolder.commentLayout.setVisibility(View.VISIBLE);
                viewHolder.noneOrderCommentText.setText(commentLabel + 0);
            }
            // The same rule applies to call counts: null or non-positive prints "拨打 0".
            Long dColNum = item.getCallNum();
            if (dColNum != null && dColNum > 0) {
                viewHolder.dialLayout.setVisibility(View.VISIBLE);
                viewHolder.noneOrderDialText.setText(dialLabel + dColNum);
            } else {
                viewHolder.dialLayout.setVisibility(View.VISIBLE);
                viewHolder.noneOrderDialText.setText(dialLabel + 0);
            }
            
            boolean cFlag = item.isCollect();
            if (cFlag) {
                viewHolder.noneOrderTopIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.noneOrderTopIcon.setVisibility(View.GONE);
            }
            
            int recommFlag = item.getRecommFlag();
            if (Store.RECOMM_FLAG_Y == recommFlag) {
                viewHolder.noneOrderRecommIcon.setVisibility(View.VISIBLE);
                // Recommended stores whose id has type 90 swap in the hot icon in place of the
                // layout's default.
                if (90 == item.getId().getTypeId()) {
                    viewHolder.noneOrderRecommIcon.setImageResource(R.drawable.icon_hot);
                }
            } else {
                viewHolder.noneOrderRecommIcon.setVisibility(View.GONE);
            }

            if (CommonUtils.isEmptyText(logoImg)) {
                viewHolder.noneOrderLogoView.setImageResource(0);
                String storeTypeStr = CommonUtils.toUrlPath(storeType);
                viewHolder.noneOrderLogoView.loadImage(activity, "http://data.example/res/storetype" + storeTypeStr,
                        R.drawable.store_type_waiting);
            } else {
                viewHolder.noneOrderLogoView.setVisibility(View.VISIBLE);
                String logo = CommonUtils.toUrlPath(item.getLogo());
                viewHolder.noneOrderLogoView.loadImage(activity, "http://data.example/res/storelogo" + logo,
                        R.drawable.store_type_waiting);
            }
            
            long dist = item.getDist();
            // A zero distance hides the distance text entirely instead of showing "<100m".
            if (0 == dist) {
                viewHolder.noneOrderDistText.setVisibility(View.GONE);
            } else {
                String distStr = dist + "";
                if (distStr.endsWith(".0")) {
                    distStr = distStr.substring(0, distStr.indexOf("."));
                }
                setDistanceText(viewHolder.noneOrderDistText, distStr);
                viewHolder.noneOrderDistText.setVisibility(View.VISIBLE);
            }
        }

        // The activity must implement View.OnClickListener. The item is tagged under the layout
        // id, so the handler can read the NStore without disturbing the holder in the default tag.
        convertView.setOnClickListener((View.OnClickListener) activity);
        convertView.setTag(R.id.item_store_new, item);
        return convertView;
    }

}
