/*
 * Shows a shop's opening and closing times taken from the launching intent, lets the user pick a
 * time on hour and minute wheels in a dialog, and checks that the opening time comes before the
 * closing time. onCreate sets the layout and calls injectViews before init, because init reads the
 * annotated view fields at once. init loads the two intent extras into the text views and then
 * binds click listeners on both texts and their surrounding layouts. showTimePicker builds the
 * wheel dialog and passes the two wheels to the picker's confirm listener. The back key finishes
 * the screen directly, without validation.
 */
package com.cydatra.android.community.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.DialogHelper;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.time.NumericWheelAdapter;
import com.mirevik.android.widget.time.WheelView;

import java.util.Calendar;

public class ShopRegisterOpenTimeActivity extends BaseActivity {

	@DbField(sortIndex = R.id.open_time_start_layout)
	private RelativeLayout startTimeLayout;
	@DbField(sortIndex = R.id.open_time_close_layout)
	private RelativeLayout closeTimeLayout;
	@DbField(sortIndex = R.id.open_time_start_tv)
	TextView startTimeTv;
	@DbField(sortIndex = R.id.open_time_end_tv)
	TextView endTimeTv;
	/**
	 * Stays null until the first showTimePicker call, which passes the current value to
	 * DialogHelper and stores the dialog it returns.
	 */
	Dialog timeDialog = null;

	boolean enabled = true;

	/**
	 * These start as "", but loadTimes overwrites them with getStringExtra, which gives null when
	 * an extra is absent.
	 */
	String openTime = "";
	String closeTime = "";

	boolean changed = false;

	private void init() {
		loadTimes();
		bindListeners();
	}

	private void loadTimes() {
		initTitleBar();
		Intent intent = this.getIntent();
		openTime = intent.getStringExtra("openTime");
		closeTime = intent.getStringExtra("closeTime");
		startTimeTv.setText(openTime);
		endTimeTv.setText(closeTime);
	}

	private void initTitleBar() {
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new ShopRegisterOpenTimeUpdateListener(this));
		setTitleRes(R.string.shop_register_open_time);
		// Only the right-hand confirm button is given a listener that can act on the picked times;
		// the left button gets the update listener.
		setRightButton(R.drawable.round_button_empty_selector,
				R.string.btn_text_confirm,
				new ShopRegisterOpenTimeConfirmListener(this));
	}

	/**
	 * 检测时间是否合法
	 * 
	 * @return true-时间合法 false-时间不合法
	 */
	final boolean isTimeValid() {
		// Both texts must be "H:mm" or "HH:mm", or blank, which is refused. A missing colon or a
		// non-numeric part throws here instead of returning false.
		int startHour, startMin, endHour, endMin;
		boolean valid = false;
		String startTimeStr = startTimeTv.getText().toString();
		String endTimeStr = endTimeTv.getText().toString();
		if (CommonUtils.isEmpty(startTimeStr) || CommonUtils.isEmpty(endTimeStr)) {
			CommonUtils.showToast(this,
					R.string.shop_register_open_time_error);
			return false;
		}
		String[] startArr = startTimeStr.split(":");
		String[] endArr = endTimeStr.split(":");
		startHour = Integer.parseInt(startArr[0]);
		startMin = Integer.parseInt(startArr[1]);
		endHour = Integer.parseInt(endArr[0]);
		endMin = Integer.parseInt(endArr[1]);
		if (startHour > endHour) {
			CommonUtils.showToast(this,
					R.string.shop_register_open_time_error);
		} else {
			// Equal hours fall through to the minute check, so "9:00" to "9:00" is refused because
			// 0 >= 0, while "8:30" to "17:00" passes at the hour check.
			if (startHour == endHour && startMin >= endMin) {
				CommonUtils.showToast(this,
						R.string.shop_register_open_time_error);
			} else {
				valid = true;
			}
		}
		return valid;
	}

	final void exitActivity() {
		finish();
	}

	private void bindListeners() {
		startTimeTv
				.setOnClickListener(new ShopRegisterOpenTimeStartTabListener(this));
		endTimeTv.setOnClickListener(new ShopRegisterOpenTimeEndTabListener(this));
		startTimeLayout.setOnClickListener(new ShopRegisterOpenTimeStartTabAltListener(this));
		closeTimeLayout.setOnClickListener(new ShopRegisterOpenTimeEndTabAltListener(this));
	}

	final void showTimePicker() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent because the view is handed to the dialog rather than added
		// to this screen's layout.
		final View timepickerview = inflater.inflate(R.layout.layout_time,
				null);
		timeDialog = DialogHelper.showDialog(this, timepickerview, timeDialog);
		Calendar calendar = Calendar.getInstance();
		/***** 时- ******/
		int currHour = calendar.get(Calendar.HOUR_OF_DAY);
		final WheelView hours = (WheelView) timepickerview
				.findViewById(R.id.hour);
		// The range starts at 0, so item index equals hour value and setCurrentItem(currHour)
		// selects the current hour; the minute wheel relies on the same thing.
		hours.setAdapter(new NumericWheelAdapter(0, 23));
		hours.setCyclic(true);
		hours.setCurrentItem(currHour);
		/***** 分- ******/
		int currMinute = calendar.get(Calendar.MINUTE);
		final WheelView mins = (WheelView) timepickerview
				.findViewById(R.id.mins);
		// The "%02d" format pads single-digit minutes, so 5 is shown as "05".
		mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		mins.setCyclic(true);
		mins.setCurrentItem(currMinute);
		// textSize is static, so this sets the text size for every WheelView; 14 dip is converted
		// to pixels for this screen's density.
		WheelView.textSize = WheelView.textSize = CommonUtils.dipToPx(14.0f,
				this);

		Button bt = (Button) timepickerview
				.findViewById(R.id.btn_datetime_sure);
		Button cancel = (Button) timepickerview
				.findViewById(R.id.btn_datetime_cancel);
		bt.setOnClickListener(new ShopRegisterOpenTimePickerConfirmListener(
				this, hours, mins));
		cancel.setOnClickListener(new ShopRegisterOpenTimePickerCancelListener(
				this));
		// The title is set on each call, so a reused dialog still shows it.
		timeDialog.setTitle("选择营业时间");
		timeDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_register_open_time);
		injectViews();
		init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back skips isTimeValid and any confirm step and simply closes the screen; every other
		// key goes to the base class.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			exitActivity();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
