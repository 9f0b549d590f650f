/*
 * Base screen that, in onCreate, files itself into the ActivityStack that GlobalApplication keeps
 * for the group named by the GROUP_KEY extra, or DEFAULT when that extra is absent. It also wraps
 * subclass content in a layout with a navigation bar. Starts and finishes go through the group: a
 * start into the same group and a start into another group use different transition pairs, and
 * finish picks its animation by whether the group still holds other screens. Subclasses must call
 * super.onCreate before setContentView.
 */
package com.mirevik.android.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.cydatra.android.community.activity.UserLoginNewActivity;
import com.cydatra.android.community.http.ShopLoader;
import com.cydatra.android.community.manager.CommunityConfig;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.widget.NavigationBar;

import java.lang.reflect.Field;

public class BaseActivity extends Activity {
	/**
	 * What BackgroundQueryTask queries in the background; shared by all activities.
	 */
	public static String queryTarget;
	protected NavigationBar navigationBar;
	/**
	 * False until the first onResume has run, so onResume overrides that check it before calling
	 * super see false only on the first resume.
	 */
	protected boolean resumed;
	private GlobalApplication app;
	private String groupKey;
	private LinearLayout rootLayout;
	private LinearLayout contentLayout;

	/**
	 * 设置导航栏左边按钮
	 * 
	 * @param resId
	 *            图标资源ID
	 * @param titleResId
	 *            标题资源ID
	 * @param onClickListener
	 *            按钮监听器
	 */
	protected void setLeftButton(int resId, int titleResId, OnClickListener onClickListener) {
		navigationBar.setLeftButton(resId, titleResId, onClickListener);
	}

	protected void hideNavigationBar() {
		navigationBar.setVisibility(View.GONE);
	}

	/**
	 * When the user config's getPageSize() returns 1, the shop is loaded and ShopCheckCallback
	 * picks the next screen for the given activity. Any other value opens UserLoginNewActivity in
	 * the USER_LOGIN group, which gets the slide_in_bottom pair unless this activity already
	 * belongs to that group.
	 */
	public void requireLogin(final Activity activity) {
		if (1 == getUserState().getPageSize()) {
			ShopLoader task = new ShopLoader();
			task.loadShop(this, new ShopCheckCallback(this, activity));
		} else {
			Intent intent = new Intent(activity, UserLoginNewActivity.class);
			startActivityForGroup("USER_LOGIN", intent);
		}
	}

	protected void addBackButton() {
		setLeftButton(R.drawable.button_back_black_selector, 0, new BackClickListener(this));
	}

	public void setTitleText(CharSequence title) {
		navigationBar.setTitleText(title);
	}

	protected void setTitleRes(int resId) {
		navigationBar.setTitleText(resId);
	}

	public void setRightButton(int icoResId, int titleResId, OnClickListener onClickListener) {
		navigationBar.setRightButton(icoResId, titleResId, onClickListener);
	}

	public UserConfig getUserState() {
		return UserConfig.getInstance(this);
	}

	public UserConfig getUserConfig() {
		return UserConfig.getInstance(this);
	}

	/**
	 * Login state, user code and the store list refresh time live in the user config.
	 */
	public UserConfig getAppConfig() {
		return UserConfig.getInstance(this);
	}

	public CommunityConfig getCommunityState() {
		return CommunityConfig.getInstance(this);
	}

	/**
	 * Leaves this screen the way the back button does.
	 */
	public void goBack() {
		finish();
	}

	protected void goHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	/**
	 * The extra makes the new activity's onCreate join that group. A key equal to this activity's
	 * group uses the slide_in_right pair, and any other key uses slide_in_bottom. groupKey is set
	 * in onCreate, so this must run after it.
	 */
	public void startActivityForGroup(String key, Intent intent) {
		intent.putExtra("GROUP_KEY", key);
		super.startActivity(intent);
		if (this.groupKey.equals(key)) {
			this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} else {
			this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_static);
		}
	}

	/**
	 * Unlike finish, always uses the slide_in_left pair, even when this is the last screen left in
	 * the group.
	 */
	public void exitGroup() {
		ActivityStack stack = ((GlobalApplication) this.getApplication()).getActivityStack(groupKey);
		stack.removeActivity(this);
		super.finish();
		this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Finishes this activity's whole group, itself included, newest first, each one through
	 * finishWithBottomAnim.
	 */
	public void clearGroup() {
		app.finishStack(groupKey);
	}

	@Override
	public void startActivity(Intent intent) {
		startActivityForGroup(groupKey, intent);
	}

	/**
	 * Removal comes before the size check, so size counts only the screens left. Closing the top
	 * one of two leaves 1 and uses the slide_in_left pair; closing the last leaves 0 and uses
	 * slide_out_bottom.
	 */
	@Override
	public void finish() {
		ActivityStack stack = ((GlobalApplication) this.getApplication()).getActivityStack(groupKey);
		stack.removeActivity(this);
		super.finish();
		if (stack.size() > 0) {
			this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else {
			this.overridePendingTransition(R.anim.anim_static, R.anim.slide_out_bottom);
		}
	}

	/**
	 * Called by ActivityStack.finishActivity, which removes the activity again afterwards; that
	 * second removal finds nothing.
	 */
	protected void finishWithBottomAnim() {
		((GlobalApplication) this.getApplication()).getActivityStack(groupKey).removeActivity(this);
		super.finish();
		this.overridePendingTransition(R.anim.anim_static, R.anim.slide_out_bottom);
	}

	/**
	 * Binds views to fields annotated with DbField, using sortIndex (id when sortIndex is unset) as
	 * the view id; only positive ids count. Only fields declared on the concrete class are bound,
	 * and it must run after the content is set.
	 */
	public void injectViews() {
		// The catch surrounds the whole loop, so the first field that fails to bind stops the
		// rest, and the error is only printed. An example is a field whose type the found view
		// cannot be assigned to.
		try {
			Field[] fields = this.getClass().getDeclaredFields();
			for (Field f : fields) {
				if (f.isAnnotationPresent(DbField.class)) {
					DbField bindView = f.getAnnotation(DbField.class);
					int id = bindView.sortIndex() > 0 ? bindView.sortIndex() : bindView.id();
					if (id > 0) {
						f.setAccessible(true);
						f.set(this, findViewById(id));
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same binding as injectViews.
	 */
	public void bindViews() {
		injectViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (GlobalApplication) getApplication();
		groupKey = this.getIntent().getStringExtra("GROUP_KEY");
		if (groupKey == null) {
			groupKey = "DEFAULT";
		}
		app.getActivityStack(groupKey).pushActivity(this);

		LayoutInflater inflater = LayoutInflater.from(this);
		// The root supplies the navigation bar and the content area. The setContentView overrides
		// add subclass views to content_layout instead of replacing this root.
		rootLayout = (LinearLayout) inflater.inflate(R.layout.mirevik_activity_rootlayout, null);
		super.setContentView(rootLayout);
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);

		// Screens started with ACTION_MAIN, as the launcher does, hide the navigation bar.
		if (this.getIntent().getAction() != null && this.getIntent().getAction().equals(Intent.ACTION_MAIN)) {
			hideNavigationBar();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onDestroy() {
		// Removing again here drops the activity from its group however it was closed.
		app.getActivityStack(groupKey).removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Each call appends to content_layout rather than replacing earlier content, and fills its
	 * width and height.
	 */
	@Override
	public void setContentView(int layoutResID) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View root = inflater.inflate(layoutResID, null);
		LayoutParams layParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.addView(root, layParams);
	}

	@Override
	public void setContentView(View view) {
		LayoutParams layParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.addView(view, layParams);
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		contentLayout.addView(view, params);
	}

}
