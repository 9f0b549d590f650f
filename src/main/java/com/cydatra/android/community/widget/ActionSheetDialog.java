/*
 * Builds a dialog sheet from dialog_action_sheet_view_default with an optional title, up to three
 * icon buttons and a cancel button. The click listeners are field initializers built from this
 * dialog, so they already exist when the constructor calls initView, which attaches them. Each
 * setter fills a button's text and icon, makes it visible, and stores its callback in a
 * package-visible field. Same-package classes, such as those listeners, can read these fields.
 */
package com.cydatra.android.community.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cydatra.android.communitykg.R;

public class ActionSheetDialog extends Dialog {
	private ImageBtn buttonOne;
	private ImageBtn buttonTwo;
	private ImageBtn buttonThree;
	private Button cancelButton;
	private TextView titleView;
	
	ActionDialogCallback callbackOne;
	ActionDialogCallback callbackTwo;
	ActionDialogCallback callbackThree;
	ActionDialogCallback cancelCallback;
	
	private View.OnClickListener buttonOneListener = new ActionDialogPrimaryListener(this);
	private View.OnClickListener buttonTwoListener = new ActionDialogSecondaryListener(this);
	private View.OnClickListener buttonThreeListener = new ActionDialogNeutralListener(this);
	private View.OnClickListener cancelListener = new ActionDialogExtraListener(this);
	
	public ActionSheetDialog(Context context) {
		this(context,R.style.DefaultDialog);
	}
	
	public ActionSheetDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}
	
	protected void initView(){
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Offsets the window downward by the full display height; together with a content width
		// equal to the display width, this gives a full-width sheet.
		lp.y = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		getWindow().setAttributes(lp);
		// Touches outside the sheet do not close it.
		setCanceledOnTouchOutside(false);
		
		ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(getWindow().getWindowManager().getDefaultDisplay().getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_action_sheet_view_default, null);
		
		setContentView(view, flp);
		
		titleView = (TextView) findViewById(R.id.text_view_title);
		buttonOne = (ImageBtn) findViewById(R.id.button_one);
		buttonOne.setOnClickListener(buttonOneListener);
		
		buttonTwo = (ImageBtn) findViewById(R.id.button_two);
		buttonTwo.setOnClickListener(buttonTwoListener);
		
		buttonThree = (ImageBtn) findViewById(R.id.button_three);
		buttonThree.setOnClickListener(buttonThreeListener);
		
		cancelButton = (Button) findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(cancelListener);
	}
	
	public void setButtonOneVisibility(int visibility){
		buttonOne.setVisibility(visibility);
	}
	
	/**
	 * Shows the cancel button with the given string resource; the callback replaces any earlier
	 * one.
	 */
	public void setCancelButton(int resId,ActionDialogCallback callback){
		cancelButton.setText(resId);
		cancelButton.setVisibility(View.VISIBLE);
		
		cancelCallback = callback;
	}
	
	public void setButtonOne(int resId,String text,int imgResId,ActionDialogCallback callback){
		// A resId of 0 selects the literal text; for example, setButtonOne(0, "Camera", icon, cb)
		// shows "Camera". Any other value is treated as a string resource, and text is ignored.
		if(resId == 0)
			buttonOne.setTextViewText(text);
		else
			buttonOne.setTextViewText(resId);
		buttonOne.setImageResource(imgResId);
		buttonOne.setVisibility(View.VISIBLE);
		
		callbackOne = callback;
	}
	
	public void setTitleText(String title){
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}
	
	
	public void setButtonTwoVisibility(int visibility){
		buttonTwo.setVisibility(visibility);
	}
	
	public void setButtonTwo(int resId,String text,int imgResId,ActionDialogCallback callback){
		if(resId == 0)
			buttonTwo.setTextViewText(text);
		else
			buttonTwo.setTextViewText(resId);
		buttonTwo.setImageResource(imgResId);
		buttonTwo.setVisibility(View.VISIBLE);
		
		callbackTwo = callback;
	}
	
	/**
	 * Routes the standard title call to the custom title view instead of the window title, so
	 * setTitle(id) both fills and shows text_view_title.
	 */
	@Override
	public void setTitle(int titleId) {
		this.setTitleText(getContext().getString(titleId));
	}
}
