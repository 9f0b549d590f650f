/*
 * Shows the praise result for a video screen when the callback reports code 1. The data map gives
 * the total count, a praised flag and a list of user avatars. The code updates the count label and
 * the toggle text, then rebuilds the avatar row from empty with at most four entries.
 */
package com.cydatra.android.community.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydatra.android.communitykg.R;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.List;
import java.util.Map;

class VideoPraiseListener implements ResultCallback {
	final CommonVideoActivity activity;

	VideoPraiseListener(CommonVideoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(int requestCode, int resultCode, Object data) {
		if(1 == resultCode){
			@SuppressWarnings("unchecked")
			Map<String,Object> praises = (Map<String, Object>) data;
			// Both values are concatenated with an empty string and parsed, so an Integer or a
			// numeric string works; a missing key gives "null", and parseInt throws.
			int total = Integer.parseInt(praises.get("total")+"");
			int praised = Integer.parseInt(praises.get("praised")+"");

			activity.praiseCountView.setText(total+"人点赞");

			// A praised value of 1 shows the cancel text on the button; any other value shows the
			// praise text.
			if(1 == praised){
				activity.praiseView.setText("取消点赞");
			}else{
				activity.praiseView.setText("点赞");
			}

			@SuppressWarnings("unchecked")
			List<String> users = (List<String>) praises.get("users");
			if(!CommonUtils.isListEmpty(users)){
				activity.praiseLayout.removeAllViews();

				int usersSize = users.size();
				// Caps the rendered avatars at four: 7 users render indexes 0 to 3, while 2 users
				// render both.
				int renderSize = usersSize;
				if(usersSize >= 4){
					renderSize = 4;
				}

				// Converts 10dp to pixels once and reuses it as the gap for every avatar after the
				// first.
				int marginPx = CommonUtils.dpToPx(10, activity);
				LayoutInflater inflater = LayoutInflater.from(activity);
				for(int i=0;i<renderSize;i++){
					// The formatted path is appended to the fixed userhead base address; an empty
					// path hides the cover image and loads nothing.
					String userAvatar = CommonUtils.formatUserHead(users.get(i));

					View praiseView = inflater.inflate(R.layout.layout_video_user,null);

					ImageView pli = (ImageView) praiseView
							.findViewById(R.id.cover_bg);
					WebImageView userIv = (WebImageView) praiseView
							.findViewById(R.id.user_image_iv);
					if(!CommonUtils.isEmpty(userAvatar)){
						pli.setVisibility(View.VISIBLE);
						userIv.loadImage(activity, "http://data.community.example/res/userhead"+userAvatar);
					}else{
						pli.setVisibility(View.GONE);
					}

					// Wraps each avatar in its own LinearLayout so that a left margin can be
					// applied to the wrapper.
					LinearLayout ll = new LinearLayout(activity);
					LinearLayout.LayoutParams layoutParams =
							new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					ll.setLayoutParams(layoutParams);

					// The params object was already attached above, so setting the margin here
					// still takes effect; with 3 avatars, the second and third get the gap.
					if(i != 0){
						layoutParams.leftMargin = marginPx;
					}

					ll.addView(praiseView);

					activity.praiseLayout.addView(ll);
				}
			}else{
				// A null or empty list clears the row so that avatars from an earlier result do
				// not stay on screen.
				activity.praiseLayout.removeAllViews();
			}
		}
	}
}
