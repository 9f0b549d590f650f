/*
 * Collects feedback text and an optional contact, sends them to a feedback endpoint, and asks
 * before leaving if anything was typed. The back key calls confirmExit, which shows a confirm
 * dialog when either field has text and finishes otherwise. The dialog and both buttons use
 * listeners built with this activity. submitFeedback checks the content, builds the parameters and
 * runs an HttpTask whose reply goes to sendCallback.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ConfirmDialogHelper;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.MyEditText;

import java.util.HashMap;

public class FeedbackActivity extends BaseActivity {
	@DbField(sortIndex = R.id.button_send)
	Button sendButton;
	
	@DbField(sortIndex = R.id.edittext_content)
	MyEditText contentEdit;
	
	@DbField(sortIndex = R.id.contact_et)
	MyEditText contactEdit;

	private View.OnClickListener sendListener = new FeedbackClickListener(this);

    private ResultCallback sendCallback = new FeedbackSendCallback(this);
    
    /**
     * Whitespace-only input counts as empty, so the dialog appears only when either field holds
     * real text.
     */
    private boolean hasInput() {
    	String content = contentEdit.getText().toString().trim();
		String contact = contactEdit.getText().toString().trim();
		if (!CommonUtils.isEmpty(content) || !CommonUtils.isEmpty(contact))
			return true;
		
		return false;
	}
    
	/**
	 * Returning true consumes the back key, so the activity does not finish before the user
	 * answers the dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// confirmExit handles the back event; other keys are passed to super.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	final void confirmExit() {
		if (hasInput()) {
			ConfirmDialogHelper confirmHelper = new ConfirmDialogHelper();
			confirmHelper.showConfirmDialog(this, R.string.tv_text_soft_tips,
					R.string.tv_text_is_saved_after_changed, R.string.btn_text_confirm,
					R.string.btn_text_cancel, new FeedbackDialogListener(this));
		} else {
			finish();
		}
	}
	
	private void initTitleBar() {
		setTitleRes(R.string.title_feedback);
		setLeftButton(R.drawable.button_back_black_selector, 0,
				new FeedbackSubmitListener(this));
	}
	
	final void submitFeedback() {
		String content = contentEdit.getText().toString();

		// Empty or blank content gets a toast and sends nothing. Otherwise the content is sent
		// untrimmed, as typed.
		if (CommonUtils.isEmpty(content) || CommonUtils.isBlank(content)) {
			CommonUtils.showToast(this, R.string.tv_text_feedback_can_not_be_empty);
		} else {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("deviceId", getUserState().getNickname());
			params.put("appVersion", CommonUtils.getVersionName(this));
			// When the contact field is empty, the user's default name is sent as the email
			// instead.
			if(CommonUtils.isEmpty(contactEdit.getText().toString())){
				params.put("email", getUserState().getDefaultName());
			}else{
				params.put("email", contactEdit.getText().toString());
			}
			params.put("content", content);
			HttpRequest request = new HttpRequest("https://if.community-app.example/f.json", params);

			HttpTask task = new HttpTask(this,
					R.string.message_send_mail_loading, 0,
					R.string.message_send_mail_fail, sendCallback);
			task.execute(request);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		
		injectViews();
		initTitleBar();
		
		
		CommonUtils.hideSoftInput(this);
		//提交意见点击事件
		sendButton.setOnClickListener(sendListener);
	}
}
