/*
 * Shows a store-correction form whose four check boxes pick error types for a store passed in by
 * the caller. onCreate binds the views, sets the back button and title, and reads the serialized
 * store from the "STORE" extra. When that store is missing, the page closes at once, so the submit
 * button only gets its listener when a store exists. getCorrectionTypes turns the checked boxes
 * into a comma-joined code string, and the submit listener and result callback are both built with
 * this activity.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.CheckBoxLayout;

public class CorrectionActivity extends BaseActivity {
	/**
	 * Bound to the view with this id when onCreate calls injectViews, so it is null before that
	 * call.
	 */
	@DbField(sortIndex = R.id.button_correction)
	private Button correctionButton;

	@DbField(sortIndex = R.id.checkbox_phone_error)
	CheckBoxLayout phoneErrorCheckBox;

	@DbField(sortIndex = R.id.checkbox_store_close)
	CheckBoxLayout storeCloseCheckBox;

	@DbField(sortIndex = R.id.checkbox_service)
	CheckBoxLayout serviceCheckBox;

	@DbField(sortIndex = R.id.checkbox_store_name)
	CheckBoxLayout storeNameCheckBox;

	NStore store;

	private View.OnClickListener clickListener = new CorrectionSubmitListener(this);
	// 获取提交纠错类型
	protected String getCorrectionTypes() {
		// Each checked box appends its code and then a comma, in the fixed order phone, closed,
		// service, name. With phone and service checked the result is "0,2,"; with none checked,
		// nothing is appended.
		StringBuffer types = new StringBuffer();
		if (phoneErrorCheckBox.isChecked()) {
			types.append(0);

			types.append(",");
		}
		if (storeCloseCheckBox.isChecked()) {
			types.append(4);
			types.append(",");
		}
		if (serviceCheckBox.isChecked()) {
			types.append(2);

			types.append(",");
		}
		if (storeNameCheckBox.isChecked()) {
			types.append(3);

			types.append(",");
		}

		return types.toString();
	}

    ResultCallback callback = new CorrectionResultCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_correction);
		injectViews();
		
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new CorrectionCloseListener(this));
		setTitleRes(R.string.title_store_correction);

		// 获取上个页面传参
		Intent intent = getIntent();
		// The store must arrive as a Serializable extra under "STORE". Without it the page
		// finishes and returns before the button gets its listener.
		store = (NStore) intent.getSerializableExtra("STORE");
		if (store == null) {
			finish();
			return;
		}

		correctionButton.setOnClickListener(clickListener);
	}
}
