/*
 * Shows a full-width share dialog around a supplied layout, hides the share rows chosen in the
 * constructor and routes their clicks to the activity set through setActivity. A dialog that is
 * still showing is returned unchanged. The cancel button gets a DialogCancelListener, which
 * cancels the dialog.
 */
package com.cydatra.android.community.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cydatra.android.communitykg.R;

public class ShareDialog{

	/**
	 * Read by showShareDialog; each true flag hides the matching row with GONE.
	 */
	private boolean hideWeixin,hideXinlang,hideFriendCircle;
	/**
	 * Cast to View.OnClickListener for the three share rows, so it must implement that interface;
	 * while null the rows get no listener.
	 */
	private Activity activity;
	
	public ShareDialog() {
		
	}
	
	// hideQQzone is accepted but not used
	public ShareDialog(boolean hideWeixin,boolean hideXinlang,boolean hideQQzone,boolean hideFriendCircle) {
		this.hideWeixin = hideWeixin;
		this.hideXinlang = hideXinlang;
		this.hideFriendCircle = hideFriendCircle;
	}
	
	public static int[] getScreenSize(Context context){
		// The array has three slots, but only index 0 (width) and index 1 (height) are filled.
		int[] size = new int[3];
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		size[0] = screenWidth;
		size[1] = screenHeight;
		return size;
	}
	
	public Dialog showShareDialog(Context context,View shareItemlayout,Dialog dialog){
		
			// A dialog still on screen is returned unchanged, and none of the row wiring below
			// runs again.
			if(dialog==null || !dialog.isShowing()){
				
				dialog = new Dialog(context,R.style.myDialog);
				View.OnClickListener btn = new DialogCancelListener(this, dialog);
				Window window = dialog.getWindow();  
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				
				int[] screenSize = getScreenSize(context);
				params.x = 0;  
				// The vertical offset is the full screen height in pixels.
				params.y = screenSize[1];  
				window.setAttributes(params);
				
				dialog.setCanceledOnTouchOutside(false);
				
				
				// The content fills the width and wraps its height.
				dialog.setContentView(shareItemlayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				dialog.show();
				
				// The rows are looked up on the supplied layout after show; a missing id yields
				// null, and the setVisibility or setOnClickListener calls then throw a
				// NullPointerException.
				LinearLayout weixin_layout = (LinearLayout) shareItemlayout.findViewById(R.id.weixin_layout);
				LinearLayout xinlang_layout = (LinearLayout) shareItemlayout.findViewById(R.id.xinlang_layout);
				
				Button bt3=(Button) shareItemlayout.findViewById(R.id.cancel_btn);
				LinearLayout friendCircle_layout = (LinearLayout) shareItemlayout.findViewById(R.id.friendCircle_layout);
				
				if(hideWeixin)weixin_layout.setVisibility(View.GONE);
				if(hideXinlang)xinlang_layout.setVisibility(View.GONE);
				if(hideFriendCircle)friendCircle_layout.setVisibility(View.GONE);
				
				// Share clicks go to the activity, which has to tell the rows apart by their view
				// ids.
				weixin_layout.setOnClickListener((View.OnClickListener)this.activity);
				xinlang_layout.setOnClickListener((View.OnClickListener)this.activity);
				friendCircle_layout.setOnClickListener((View.OnClickListener)this.activity);
				
				// The cancel button only cancels the dialog; it tells the activity nothing.
				bt3.setOnClickListener(btn);
				
			}	
			
			return dialog;
		
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
}
