/*
 * Shows the signed-in user's profile page: the nickname, a saved head image, and rows for a bound
 * phone and a wechat link chosen by login state. loadUserInfo fills the views and sets the
 * inherited cropView and options. bindListeners then gives cropView a click listener, so
 * loadUserInfo must run first. logout sends the user's phone as userCode in a request whose result
 * goes to LogoutCallback. updateLogoutVisibility shows the logout row only for login flag 1.
 */
package com.cydatra.android.community.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.photo.CropOptions;
import com.cydatra.android.community.photo.PhotoCropActivity;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyFileActivity extends PhotoCropActivity {
	@DbField(sortIndex = R.id.logout_layout)
	private LinearLayout logoutLayout;

	@DbField(sortIndex = R.id.my_address_layout)
	private LinearLayout myAddressLayout;

	@DbField(sortIndex = R.id.nick_name_tv)
	private TextView nickNameTv;

	@DbField(sortIndex = R.id.bind_phone_tv)
	private TextView bindPhoneTv;

	@DbField(sortIndex = R.id.bind_wechat_layout)
	private LinearLayout bindWechatLayout;

	@DbField(sortIndex = R.id.bind_phone_layout)
	private LinearLayout bindPhoneLayout;

	@DbField(sortIndex = R.id.cover_bg)
	private ImageView coverBg;

	private String nickName;

	private String headImagePath;

	private void setupTitle() {
		setTitleRes(R.string.title_my_file);
		addBackButton();
	}

	private void loadUserInfo() {
		cropView = ((ImageView) findViewById(R.id.user_image_iv));
		// cropView is the head image view used by the inherited photo crop flow; it is assigned
		// here, before bindListeners attaches its click handler.
		options = new CropOptions("true");
		nickName = CommonUtils.formatName(getUserState().getUserName());
		nickNameTv.setText(nickName);
		loadHeadImage();

		String loginType = getUserState().getLoginType();
		// Wechat logins show the wechat row and xqwy logins hide it; any other type leaves the
		// layout's own visibility.
		if ("wechat".equals(loginType)) {
			bindWechatLayout.setVisibility(View.VISIBLE);
		} else if ("xqwy".equals(loginType)) {
			bindWechatLayout.setVisibility(View.GONE);
		}

		if (CommonUtils.isNotEmpty(getUserState().getPhone())) {
			bindPhoneLayout.setVisibility(View.VISIBLE);
			bindPhoneTv.setText(getUserState().getPhone());
		} else {
			bindPhoneLayout.setVisibility(View.GONE);
		}

		// When the wechat row is hidden, the phone row becomes the last visible one, so it takes
		// the last-row background.
		if (bindWechatLayout.getVisibility() == View.GONE) {
			bindPhoneLayout.setBackgroundResource(R.drawable.item_last_normal);
		}

	}

	/**
	 * 显示注销按钮
	 */
	final void updateLogoutVisibility() {
		int flag = getUserState().getLoginFlag();
		if (1 == flag) {
			logoutLayout.setVisibility(View.VISIBLE);
		} else {
			logoutLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 用户退出
	 */
	final void logout() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userCode", getUserState().getPhone());

		HttpRequest r = new HttpRequest(
				"http://data.portal.example/gateway/user/logout", param);
		HttpTask task = new HttpTask(this, R.string.message_commiting, 0,
				R.string.message_logout_fail, new LogoutCallback(this));
		task.execute(r);
	}

	private void bindListeners() {
		myAddressLayout
				.setOnClickListener(new AddressClickListener(this));
		logoutLayout.setOnClickListener(new LogoutClickListener(this));
		cropView.setOnClickListener(new HeadUpdateClickListener(this));
	}

	/**
	 * 加载头像图片
	 */
	private void loadHeadImage() {
		// The head image is read from headImage.png in the app's private files directory.
		headImagePath = getFilesDir().getAbsolutePath() + File.separator
				+ "headImage.png";
		File file = new File(headImagePath);
		if (file.exists()) {
			Bitmap b = BitmapFactory.decodeFile(headImagePath);
			// A file that exists but cannot be decoded falls back to the camera icon. The cover
			// background becomes visible only when an image decodes.
			if (b == null) {
				cropView.setImageResource(R.drawable.icon_user_head_camera);
			} else {
				cropView.setImageBitmap(b);
				coverBg.setVisibility(View.VISIBLE);
			}
		} else {
			cropView.setImageResource(R.drawable.icon_user_head_camera);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupTitle();
		setContentView(R.layout.activity_my_file);
		injectViews();
		// loadUserInfo must come after injectViews, since it writes into the annotated views.
		loadUserInfo();
		bindListeners();
	}
}
