/*
 * Title bar that inflates a layout into itself and caches the background layout, title view and
 * two buttons. Every setter works directly on those cached views.
 */
package com.mirevik.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.communitykg.R;

/**
 * Title bar inflated from mirevik_navigation_bar. setLeftButton and setRightButton set a button's
 * background, optional text and listener, and make it visible.
 */
public class NavigationBar extends LinearLayout {

	private View rootView;
	private RelativeLayout backgroundLayout;
	private TextView titleView;
	private Button leftButton;
	private Button rightButton;

	public NavigationBar(Context context) {
		this(context, null);
	}

	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(this);
	}

	private void initViews(ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
		        Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, inflate returns the parent, so rootView is this bar and the
		// lookups search its newly added children.
		rootView = inflater.inflate(R.layout.mirevik_navigation_bar, parent, true);

		backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.layout_background);
		titleView = (TextView) rootView.findViewById(R.id.textview_title);
		leftButton = (Button) rootView.findViewById(R.id.button_left);
		rightButton = (Button) rootView.findViewById(R.id.button_right);
	}

	public void setLeftButton(int backgroundResId, int titleResId, OnClickListener listener) {
		leftButton.setBackgroundResource(backgroundResId);
		// A titleResId of 0 or less leaves the button's current text in place.
		if (titleResId > 0) {
			leftButton.setText(titleResId);
		}
		leftButton.setOnClickListener(listener);
		leftButton.setVisibility(VISIBLE);
	}

	public void setRightButton(int backgroundResId, int titleResId, OnClickListener listener) {
		rightButton.setBackgroundResource(backgroundResId);
		if (titleResId > 0) {
			rightButton.setText(titleResId);
		}
		rightButton.setOnClickListener(listener);
		rightButton.setVisibility(VISIBLE);
	}
	
	public CharSequence getTitleText() {
		return titleView.getText();
	}

	/**
	 * This overloads View.setBackground(Drawable) by parameter type. It paints the inner layout
	 * rather than the bar itself and always turns the title text white.
	 */
	public void setBackground(int resId) {
		backgroundLayout.setBackgroundResource(resId);
		titleView.setTextColor(Color.WHITE);
		invalidate();
	}

	public void setRightButtonText(int resId) {
		// Follows the same rule as the button setters: a resId of 0 or less is ignored.
		if (resId > 0) {
			rightButton.setText(resId);
		}
	}

	/**
	 * The int is treated as a string resource id, not as text.
	 */
	public void setTitleText(int resId) {
		titleView.setText(resId);
	}

	public void setTitleText(CharSequence title) {
		titleView.setText(title);
	}

}
