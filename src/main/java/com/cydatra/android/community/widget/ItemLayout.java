/*
 * Compound row with an icon, text and clickable background, configured in a single setItem call.
 */
package com.cydatra.android.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.communitykg.R;

public class ItemLayout extends LinearLayout{
	private ImageView icon;
	private TextView text;
	private RelativeLayout layout;

	public ItemLayout(Context context) {
		this(context,null);
	}

	public ItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.layout_item_layout,this,true);
		
		layout = (RelativeLayout) findViewById(R.id.layout);
		icon = (ImageView) findViewById(R.id.iv);
		text = (TextView) findViewById(R.id.tv);
	}
	
	public void setItem(int imgResId,int textResId,int bgResId,final ItemLayoutCallback callback){
		icon.setImageResource(imgResId);
		text.setText(textResId);
		// A null callback leaves any listener from an earlier setItem call in place; a non-null
		// one is wrapped in an ItemLayoutClickListener bound to this layout.
		if(callback != null){
			layout.setOnClickListener(new ItemLayoutClickListener(this, callback));
		}
		
		// Any positive id becomes the background; 0 or a negative value falls back to the
		// middle-item selector, so setItem(icon, text, 0, cb) gets item_layout_middle_selector.
		if(bgResId > 0){
			layout.setBackgroundResource(bgResId);
		}else{
			layout.setBackgroundResource(R.drawable.item_layout_middle_selector);
		}
	}
	
}
