/*
 * Static helpers for showing one store's status icons and its media strip. updateStoreIcons hides
 * all four icons for a null store and otherwise applies the same rules as the detailed list row.
 * addMediaViews appends one tile per media record to a parent layout. A record's count picks
 * picture or video handling and the click handlers that are attached.
 */
package com.cydatra.android.community.widget.store;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.model2.Record;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.List;

public class StoreViewUpdater {

    /**
     * Favourite shows topIv. onSiteFlag above 2 shows onSiteFlagQuanIv. RECOMM_FLAG_Y shows
     * recommIv. A non-negative business status icon id is shown in icon_store_rest.
     */
    public static void updateStoreIcons(NStore store, ImageView topIv, ImageView onSiteFlagQuanIv, ImageView recommIv, ImageView icon_store_rest) {
        if (store == null) {
            topIv.setVisibility(View.GONE);
            onSiteFlagQuanIv.setVisibility(View.GONE);
            recommIv.setVisibility(View.GONE);
            icon_store_rest.setVisibility(View.GONE);
        } else {
            // 是否收藏
            if (store.isCollect()) {
                topIv.setVisibility(View.VISIBLE);
            } else {
                topIv.setVisibility(View.GONE);
            }
            int onSiteFlag = store.getOnSiteFlag();
            if (onSiteFlag > 2) {
                onSiteFlagQuanIv.setVisibility(View.VISIBLE);
            } else {
                onSiteFlagQuanIv.setVisibility(View.GONE);
            }
            // 推荐标识
            int recommFlag = store.getRecommFlag();
            if (Store.RECOMM_FLAG_Y == recommFlag) {
                recommIv.setVisibility(View.VISIBLE);
            } else {
                recommIv.setVisibility(View.GONE);
            }
            // 营业状态
            int restIconRes = CommonUtils.getBusinessStatusIcon(store.getBusinessStatus());
            if (restIconRes < 0) {
                icon_store_rest.setVisibility(View.GONE);
            } else {
                icon_store_rest.setVisibility(View.VISIBLE);
                icon_store_rest.setImageResource(restIconRes);
            }
        }
    }

    /**
     * The parent is not cleared, so calling this twice appends each tile twice. The 10 dp margin
     * between tiles is converted to pixels for the activity's screen density.
     */
    public static void addMediaViews(String storeCode, List<Record> medias, LinearLayout mediaParentLayout, Activity mActiviy) {
        if (!CommonUtils.isEmpty(medias)) {
            int itemMargin = CommonUtils.dip2px(10, mActiviy);
            LayoutInflater inflater = LayoutInflater.from(mActiviy);
            for (int i = 0; i < medias.size(); i++) {
                View view = inflater.inflate(R.layout.layout_store_media, null);
                WebImageView media_iv = (WebImageView) view.findViewById(R.id.media_iv);
                ImageView play_iv = (ImageView) view.findViewById(R.id.play_iv);
                Record media = medias.get(i);
                String desp = CommonUtils.toUrlPath(media.getDescription());
                int count = media.getCount();
                // A count of 1 is a picture that opens in the image viewer. A count of 0 is a
                // video: the play overlay is shown, and it and the thumbnail both get listeners
                // that receive storeCode. Any other count adds a tile with no image and no
                // listener.
                if (1 == count) {
                    // 图片
                    media_iv.loadImage(mActiviy, "http://data.app.example/res/storepic" + desp);
                    media_iv.setOnClickListener(new MediaOpenListener(mActiviy, media));
                } else if (count == 0) {
                    // 视频
                    media_iv.loadImage(mActiviy, "http://data.app.example/res/storevideo" + desp);
                    play_iv.setVisibility(View.VISIBLE);
                    play_iv.setOnClickListener(new MediaVideoClickListener(mActiviy, media, storeCode));
                    media_iv.setOnClickListener(new StoreVideoClickListener(mActiviy, media, storeCode));
                }
                LinearLayout mediaLayout = new LinearLayout(mActiviy);
                LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mediaLayout.setLayoutParams(par);
                // The margin is set on the params object already attached to mediaLayout, so it
                // still applies when the strip is laid out.
                par.rightMargin = itemMargin;
                mediaLayout.addView(view);
                mediaParentLayout.addView(mediaLayout);
            }
        }
    }

}
