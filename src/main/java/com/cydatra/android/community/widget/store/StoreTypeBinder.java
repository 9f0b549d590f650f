/*
 * Fills the share row of a store screen from a list of contact infos. An empty list hides the row;
 * otherwise only the first entry supplies the row title, the icon path suffix and the link that
 * ShareClickListener shares on tap.
 */
package com.cydatra.android.community.widget.store;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.manager.TypeImageManager;
import com.cydatra.android.community.model2.ContactInfo;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.List;

public class StoreTypeBinder {

    // 绑定分享信息
    public static void bindStoreTypeView(List<ContactInfo> shareInfos, LinearLayout financeTypeLayout, int storeType, Activity mActivity) {
        // When CommonUtils.isEmpty reports the list empty, the row is only hidden, and its icon,
        // title and listener are left as they were.
        if (CommonUtils.isEmpty(shareInfos)) {
            financeTypeLayout.setVisibility(View.GONE);
        } else {
            financeTypeLayout.setVisibility(View.VISIBLE);
            WebImageView tIv = (WebImageView) financeTypeLayout.findViewById(R.id.icon_iv);
            TextView text = (TextView) financeTypeLayout.findViewById(R.id.title_tv);

            // 我要分享数据
            ContactInfo cInfo = shareInfos.get(0);
            // The title is read from the image URL field and the link from the remark field, and
            // both are used exactly as returned.
            String title = cInfo.getImageUrl();
            String url = cInfo.getRemark();
            String content = CommonUtils.toSafeString(cInfo.getContent());
            String storeTypeStr = CommonUtils.toSafeString(TypeImageManager.getInstance(mActivity).getTypeImage(new StringBuilder().append(storeType).toString(), mActivity));
            // With no content, the icon path ends with the image name that TypeImageManager
            // returns for the store type as text (store type 3 is looked up as "3"); otherwise the
            // content string is appended to the banner icon path.
            if (CommonUtils.isTextEmpty(content)) {
                tIv.loadImage(mActivity, "http://data.example/res/storetype" + storeTypeStr);
            } else {
                tIv.loadImage(mActivity, "http://data.example/res/bannericon" + content);
            }
            text.setText(title);

            // A fresh listener replaces any earlier one, so rebinding the row always shares the
            // latest title and link.
            financeTypeLayout.setOnClickListener(new ShareClickListener(title, url, mActivity));
        }
    }
}
