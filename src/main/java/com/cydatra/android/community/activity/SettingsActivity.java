/*
 * Builds the about and settings screen. onCreate shows the installed version name and fills the
 * share texts for the chat, timeline and weibo channels into inherited fields. It then gives each
 * row an icon, a title and a listener that receives this activity, and shows either the
 * new-version icon or the latest-version label. checkVersion sends the device type and version
 * code and hands the reply to SettingsVersionCallback. onActivityResult shows a message that a
 * returning screen passes back.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ItemLayout;
import com.cydatra.android.community.wxapi.WXEntryActivity;
import com.cydatra.android.communitykg.R;

import java.util.HashMap;
import java.util.Map;

public class SettingsActivity extends ShareBaseActivity {

	@DbField(sortIndex = R.id.new_version_iv)
	private ImageView newVersionIv;

	@DbField(sortIndex = R.id.cooperator_layout)
	private RelativeLayout cooperatorLayout;

	@DbField(sortIndex = R.id.suggestion_layout)
	private ItemLayout suggestionLayout;

	@DbField(sortIndex = R.id.comment_layout)
	private ItemLayout commentLayout;

	@DbField(sortIndex = R.id.my_recommend_layout)
	private ItemLayout recommendLayout;

	@DbField(sortIndex = R.id.welcome_layout)
	private ItemLayout welcomeLayout;

	@DbField(sortIndex = R.id.share_layout)
	private ItemLayout shareLayout;

	@DbField(sortIndex = R.id.version_layout)
	private RelativeLayout versionLayout;

	@DbField(sortIndex = R.id.user_agreement_layout)
	private RelativeLayout userAgreementLayout;

	@DbField(sortIndex = R.id.versionName_tv)
	private TextView versionNameTv;

	@DbField(sortIndex = R.id.latest_version_tv)
	private TextView latestVersionTv;

	/**
	 * Receives the reply to checkVersion; checkVersion itself sets no loading message, only a
	 * failure message.
	 */
	private ResultCallback versionCallback = new SettingsVersionCallback(this);

	private void initTitleBar() {
		this.setTitleRes(R.string.title_about);
		this.addBackButton();
	}

	private void initContent() {
		this.showVersion();
		this.initListeners();
	}

	/**
	 * 展示版本
	 */
	private void showVersion() {
		this.versionNameTv.setVisibility(View.VISIBLE);
		this.versionNameTv.setText(CommonUtils.getVersionName(this));
		// 初始分享资源
		initShareStrings();

	}

	private void initShareStrings() {
		this.shareUrl = getString(R.string.share_app_by_weixin_url);
		this.shareTitle = getString(R.string.share_app_by_weixin_title);
		this.shareMessage = getString(R.string.share_app_by_weixin_message);

		this.timelineUrl = getString(R.string.share_app_by_friend_circle_url);
		this.timelineTitle = getString(R.string.share_app_by_friend_circle_title);
		this.timelineMessage = getString(R.string.share_app_by_friend_circle_message);

		this.oauthUrl = getString(R.string.share_app_by_weibo_url);
		this.oauthTitle = getString(R.string.share_app_by_weibo_title);
		this.oauthMessage = getString(R.string.share_app_by_weibo_message);

		// Makes chat sessions the initial share target.
		this.shareFlagModel = WXEntryActivity.MODEL_SESSION;
	}

	/**
	 * 是否显示新版本提示icon
	 */
	private void updateVersionIcon() {
		// Only a flag of exactly 1 shows the new-version icon; any other value shows the
		// latest-version label instead.
		if (1 == this.getUserState().getNewVersionFlag()) {
			this.newVersionIv.setVisibility(View.VISIBLE);
			this.latestVersionTv.setVisibility(View.GONE);
		} else {
			this.newVersionIv.setVisibility(View.GONE);
			this.latestVersionTv.setVisibility(View.VISIBLE);
		}
	}

	private void initListeners() {
		this.suggestionLayout.setItem(R.drawable.icon_setting_suggestion,
				R.string.item_title_suggestion, 0,
				new SettingsFirstActionListener(this));
		this.commentLayout.setItem(R.drawable.icon_comment,
				R.string.tv_text_comment_us, 0,
				new SettingsMarketListener(this));
		this.welcomeLayout.setItem(R.drawable.icon_comment,
				R.string.app_welcome_page, 0, new SettingsHelpListener(this));
		// The share and recommend rows get the last-item background, and the other rows pass 0.
		this.shareLayout.setItem(R.drawable.icon_comment,
				R.string.tv_text_share_app, R.drawable.item_layout_last_selector,
				new SettingsProgressListener(this));
		this.recommendLayout.setItem(R.drawable.icon_comment,
				R.string.title_my_store, R.drawable.item_layout_last_selector,
				new SettingsRecommStoreListener(this));
		this.userAgreementLayout.setOnClickListener(new SettingsAgreementListener(this));
		this.cooperatorLayout.setOnClickListener(new SettingsPhoneListener(this));
		this.versionLayout.setOnClickListener(new SettingsItemClickListener(this));
	}

	final void openFeedback() {
		Intent intent = new Intent(this, FeedbackActivity.class);
		startActivity(intent);
	}

	final void checkVersion() {
		Map<String, Object> parameters = new HashMap<String, Object>();
		// The server compares the installed version code against the latest one for this device
		// type.
		parameters.put("deviceType", "Android");
		parameters.put("versionCode", CommonUtils.getVersionCode(this));
		HttpRequest request = new HttpRequest(
				"http://api.example/gateway/app/version/check", parameters);
		HttpTask task = new HttpTask(this, 0, 0,
				R.string.message_check_version_fail, this.versionCallback);
		task.execute(request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		// For any successful result, the returning screen may pass a string resource id in
		// messageId; the default of 0 means no toast.
		if (resultCode == RESULT_OK) {
			if (requestCode == 18) {
				int messageId = intent.getIntExtra("messageId", 0);
				if (0 != messageId) {
					CommonUtils.showToast(this, messageId);
				}
			} else {
				int messageId = intent.getIntExtra("messageId", 0);
				if (0 != messageId) {
					CommonUtils.showToast(this, messageId);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_settings_new);
		injectViews();
		CommonUtils.logEvent(this, "MORE_PAGE");
		this.initTitleBar();
		this.initContent();
		// Reads the flag from the user state at creation only, so a later version check does not
		// change the icon through this method.
		this.updateVersionIcon();
	}

}
