/*
 * Base settings row. The constructor reads styled attributes, inflates a row layout into itself,
 * lets a subclass add widgets to the row's widget container, and then sets the title. Subclasses
 * report value changes through notifyValueChanged to one OnValueChangeListener.
 */
package com.mirevik.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.StyleableIds;
import com.cydatra.android.communitykg.R;

public class SettingsRowLayout extends LinearLayout {

	private TextView titleText;
	private OnValueChangeListener valueChangeListener;
	
	/**
	 * The field initializer runs before the constructor body, so the attribute lookup can fall
	 * back to this default.
	 */
	private int rowLayoutRes = R.layout.mirevik_settings_row_layout;

	public SettingsRowLayout(Context context) {
		this(context, null);
	}

	public SettingsRowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RowLayout, 0, 0);
		// Attribute index 1 selects a custom row layout, defaulting to mirevik_settings_row_layout.
		// Index 0 is the title.
		rowLayoutRes = a.getResourceId(0x01, rowLayoutRes);
		
		ViewGroup widgetLayout = inflateRow(this);
		// onInitWidgets runs inside this constructor, before any subclass constructor body or
		// subclass field initializers, so an override must not rely on subclass fields or assign
		// fields that have initializers.
		onInitWidgets(widgetLayout);
		// The title can be set only now, since titleText exists only after inflateRow. A missing
		// attribute gives null.
		setTitle(a.getString(0x00));
		a.recycle();
	}

	/**
	 * 向widgetLayout中添加自定义的子控件
	 */
	protected void onInitWidgets(ViewGroup widgetLayout) {
		// do nothing
	}

	protected void notifyValueChanged(Object value) {
		if(valueChangeListener != null) {
			valueChangeListener.onValueChanged(this, value);
		}
	}
	
	protected ViewGroup inflateRow(ViewGroup root) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
		        Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(rowLayoutRes, root, true);
		// inflate returns root here, so these params replace this row's own layout params rather
		// than a child's.
		view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
		        LayoutParams.WRAP_CONTENT));
		titleText = (TextView) view.findViewById(R.id.title_text);

		return (ViewGroup) view.findViewById(R.id.widget_layout);
	}

	public CharSequence getTitle() {
		return titleText.getText();
	}

	public void setOnValueChangeListener(OnValueChangeListener listener) {
		this.valueChangeListener = listener;
	}

	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}
}
