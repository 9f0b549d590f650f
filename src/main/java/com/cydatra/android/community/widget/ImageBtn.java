/*
 * Compound view that pairs an icon with a label, inflated from layout_image_btn directly into this
 * layout.
 */
package com.cydatra.android.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.communitykg.R;

public class ImageBtn extends LinearLayout{
	private ImageView icon;
	private TextView label;
	
	public ImageBtn(Context ctx) {
		this(ctx,null);
	}

	public ImageBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// attachToRoot true makes the inflated views children of this layout, so the findViewById
		// calls below find iv and tv.
		LayoutInflater.from(context).inflate(R.layout.layout_image_btn,this,true);
		
		icon = (ImageView) findViewById(R.id.iv);
		label = (TextView) findViewById(R.id.tv);
	}
	
	public void setImageResource(int id){
		icon.setImageResource(id);
	}
	
	/**
	 * Takes a string resource id; the String overload below sets literal text, and
	 * ActionSheetDialog picks between them by whether resId is 0.
	 */
	public void setTextViewText(int stringId){
		label.setText(stringId);
	}
	
	public void setTextViewText(String text){
		label.setText(text);
	}
	
}
