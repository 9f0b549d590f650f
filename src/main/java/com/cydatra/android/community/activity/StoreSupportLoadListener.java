/*
 * Fills the support section of the store list screen from a support query result. On status 1 it
 * stores the supported flag and sets the button text and the total count. It also attaches a
 * LoginGuardClickListener to the button and rebuilds the row of supporter heads from the users
 * list. Any other status leaves the section unchanged.
 */
package com.cydatra.android.community.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.List;
import java.util.Map;

class StoreSupportLoadListener implements ResultCallback {
    final StoreListNewActivity activity;

    StoreSupportLoadListener(StoreListNewActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestCode, int status, Object data) {
        if (1 == status) {
            Map result = (Map) data;
            // Both numbers are read by concatenating with "", so a missing key gives "null" and
            // parseInt throws NumberFormatException.
            int total = Integer.parseInt("" + result.get("total"));
            this.activity.supported = Integer.parseInt("" + result.get("supported"));
            // A supported value of 1 selects the first button label; any other value selects the
            // second.
            if (1 == this.activity.supported) {
                this.activity.supportTv.setText("取消支持");
            } else {
                this.activity.supportTv.setText("支持");
            }

            this.activity.supportCountTv.setText("已有" + total + "人支持");
            this.activity.supportTv.setOnClickListener(new LoginGuardClickListener(this));
            List users = (List) result.get("users");
            if (!CommonUtils.isEmpty(users)) {
                // Old heads are removed before new ones are added, so repeated results do not
                // stack up.
                this.activity.supportHeadLayout.removeAllViews();
                int size = users.size();
                // At most four supporter heads are shown
                int shownCount = size >= 4 ? 4 : size;
                // The 10 dp gap is converted to pixels once and used as the left margin of every
                // head after the first, e.g. three users get margins 0, m and m.
                int margin = CommonUtils.dip2px(10, this.activity);
                LayoutInflater inflater = LayoutInflater.from(this.activity);

                for (int index = 0; index < shownCount; ++index) {
                    // Each users entry is cast to String and appended to the fixed base path to
                    // form the image address.
                    String headPath = (String) users.get(index);
                    View headView = inflater.inflate(R.layout.layout_support_head, null);
                    WebImageView headImage = (WebImageView) headView.findViewById(R.id.user_image_iv);
                    headImage.loadImage(this.activity, "http://media.example/res/userhead" + headPath);
                    LinearLayout layout = new LinearLayout(this.activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The params object is attached before leftMargin is set, but it is the same
                    // instance, so the wrapper still gets the margin.
                    layout.setLayoutParams(params);
                    if (index != 0) {
                        params.leftMargin = margin;
                    }

                    layout.addView(headView);
                    this.activity.supportHeadLayout.addView(layout);
                }
            } else {
                // An empty or missing users list clears all heads.
                this.activity.supportHeadLayout.removeAllViews();
            }

        }
    }
}
