/*
 * On/off switch made of an inflated container and a cursor image that slides between its left and
 * right ends. Clicks and drags end in slideTo, which picks a direction and starts a 100 ms
 * translate animation. SwitchAnimationListener then fixes the cursor coordinates and may toggle
 * checked, and SwitchButtonHandler lays the cursor out. The fields are package-visible because
 * those helpers read and write them. Both background resources must be set before setChecked,
 * since that is the only later call that can inflate the view. A ScrollView passed in is told to
 * stop intercepting touches while the cursor is dragged.
 */
package com.mirevik.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cydatra.android.communitykg.R;

@SuppressLint({ "HandlerLeak", "ViewConstructor" })
public class SwitchButton extends LinearLayout implements OnClickListener {

	Handler handler;
	// true means the cursor sits at the left end, as layoutCursor and slideTo show.
	boolean checked = true;
	boolean dragging = false;
	// Cached edges, refreshed by getConstants, the touch listener and the animation listener.
	int cursorLeft, cursorTop, cursorRight, cursorBottom;
	int containerLeft, containerRight;
	ImageView cursor;
	// Gap in pixels kept between the cursor and either end of the container.
	int margin = 1;
	int slideDirection = 1; //1 - 向左   2 - 向右
	OnCheckedChangeListener onCheckedChangeListener;
	private Context context;
	private Animation animation;
	private ScrollView scrollView;
	public int checkedBackgroundRes = 0;
	public int uncheckedBackgroundRes = 0;
	RelativeLayout container;

	public SwitchButton(Context context, ScrollView scrollView) {
		super(context);
		handler = new SwitchButtonHandler(this);
		this.context = context;
		this.scrollView = scrollView;
		initView();
	}

	/**
	 * 通知ScrollView不可拦截移动事件
	 */
	final void disallowParentIntercept() {
		if (scrollView != null) {
			this.scrollView.requestDisallowInterceptTouchEvent(true);
		}
	}

	final void allowParentIntercept() {
		if (scrollView != null) {
			this.scrollView.requestDisallowInterceptTouchEvent(false);
		}
	}

	private void initView() {
		// Both backgrounds are 0 during construction, so this returns early then. setChecked calls
		// it again, and it inflates once, when both are non-zero.
		if (checkedBackgroundRes == 0 || uncheckedBackgroundRes == 0 || container != null) {
			return;
		}

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.tools_switch_view, this); // 利用布局填充器，将布局装载入当前对象中
		view.setOnClickListener(this); // 给当前对象添加监听器
		container = (RelativeLayout) view.findViewById(R.id.sv_container);
		cursor = (ImageView) view.findViewById(R.id.iv_switch_cursor);
		cursor.setOnClickListener(this);
		cursor.setOnTouchListener(new SwitchButtonTouchListener(this)); // 设置制滑动切换的监听器
	}

	/**
	 * 根据cursor的位置确认开关的状态
	 */
	final void snapToNearestSide() {
		// The container center uses only its width, while the cursor center adds cursorLeft.
		// Example: container 0..100 and cursor 10..40 give 25 <= 50, so the cursor slides left to
		// checked.
		float containerCenter = (float) ((containerRight - containerLeft) / 2.0);
		if (cursorLeft + (float) ((cursorRight - cursorLeft) / 2.0) <= containerCenter) {
			slideTo(true);
		} else {
			slideTo(false);
		}
	}

	private void slideTo(boolean checked) {
		// The animation listener flips checked only when dragging is true, so a slide back to the
		// current side changes nothing.
		if (this.checked != checked) {
			dragging = true;
		} else {
			dragging = false;
		}

		if (checked) {
			slideDirection = 1;
		} else {
			slideDirection = 2;
		}

		startSlideAnimation();
	}
	
	/**
	 * 播放cursor滑向目标一侧的动画
	 */
	private void startSlideAnimation() {
		animation = null;
		int slideOffset; // 滑动的偏移量
		if (slideDirection == 1) { // 向左
			// Example: containerLeft 0, margin 1 and cursorLeft 50 give an offset of 49 and a
			// translation of -49.
			slideOffset = cursorLeft - containerLeft - margin;
			animation = new TranslateAnimation(0, -slideOffset, 0, 0);
		} else { // 向右
			slideOffset = containerRight - margin - cursorRight;
			animation = new TranslateAnimation(0, slideOffset, 0, 0);
		}

		animation.setDuration(100); // 动画时间
		animation.setInterpolator(new LinearInterpolator()); // 设定插值器
		animation.setAnimationListener(new SwitchAnimationListener(this, slideOffset)); // 添加监听器

		// TranslateAnimation moves only the drawn image. The cursor's real position is set after
		// the animation ends.
		cursor.startAnimation(animation); // 开始动画
	}

	// setChecked uses this to jump to a side without animation. Only the unchecked branch adds
	// ALIGN_PARENT_RIGHT to the cursor's params.
	private void layoutCursor() {
		if (checked) {
			cursorLeft = containerLeft + margin;
			cursorRight = containerLeft + margin + cursor.getWidth();

			// 改变背景图片
			container.setBackgroundResource(checkedBackgroundRes);
			cursor.layout(cursorLeft, cursorTop, cursorRight, cursorBottom);
		} else {
			cursorLeft = containerRight - margin - cursor.getWidth();
			cursorRight = containerRight - margin;

			// 改变背景图片
			container.setBackgroundResource(uncheckedBackgroundRes);

			cursor.layout(cursorLeft, cursorTop, cursorRight, cursorBottom);
			setOnSiteIvPosition(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == this) {
			// Clicks on the bar and on the cursor both request the opposite state.
			slideTo(!this.checked ? true : false);
		} else if (R.id.iv_switch_cursor == view.getId()) {
			slideTo(!this.checked ? true : false);
		}
	}

	/**
	 * 设置开关是否打开
	 */
	public void setChecked(boolean checked) {
		this.initView();
		this.getConstants();

		// Unlike a click, this path changes state at once, calls the listener directly and skips
		// the animation.
		if (this.checked != checked) {
			this.checked = checked;

			if (onCheckedChangeListener != null) {
				onCheckedChangeListener.onCheckedChanged(checked);
			}

			if (container != null) {
				layoutCursor();
			}
		}
	}

	private void getConstants() {
		// Leaves the cached values untouched until the view has been inflated with both
		// backgrounds set.
		if (checkedBackgroundRes == 0 || uncheckedBackgroundRes == 0) {
			return;
		}

		if (this.container == null) {
			return;
		}

		if (this.cursor == null) {
			return;
		}

		containerLeft = this.container.getLeft();
		containerRight = this.container.getRight();
		cursorLeft = this.cursor.getLeft();
		cursorTop = this.cursor.getTop();
		cursorRight = this.cursor.getRight();
		cursorBottom = this.cursor.getBottom();
	}

	/**
	 * 设置开关指标的摆放位置
	 */
	private void setOnSiteIvPosition(int alignRule) {
		// The new params replace any rules or margins the cursor had before.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(alignRule);
		cursor.setLayoutParams(params);
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
		this.onCheckedChangeListener = onCheckedChangeListener;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Refreshes the cached edges after every layout so that slides start from current
		// positions.
		getConstants();
	}

}
