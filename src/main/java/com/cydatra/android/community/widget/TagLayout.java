/*
 * Builds a grid of tag views, four per row, inside a caller's LinearLayout and toggles a tag each
 * time it is clicked. Each view's tag holds "0" or "1" as its selection state, starting at "0".
 * Every toggle reports the tag text to the OnTagChangeListener given to fillTags.
 */
package com.cydatra.android.community.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.communitykg.R;
import com.cydatra.android.community.store.CommonUtils;

import java.util.List;

public class TagLayout {
	private Activity activity;
	private List<String> tags = null;
	private OnTagChangeListener listener;
	
	public TagLayout(List<String> tags,Activity context){
		this.tags = tags;
		this.activity = context;
	}
	
	private void onTagClicked(View view,String tag) {
		// Reads the view tag set by fillTags: "0" selects the view and reports true, while "1"
		// deselects it and reports false.
		if(Integer.parseInt(""+view.getTag()) == 0){
			view.setTag("1");
			view.setSelected(true);
			
			if(listener != null)
				listener.onTagChanged(true, tag);
			
			view.setBackgroundResource(R.drawable.tag_white_selector);
		}else{
			view.setTag("0");
			view.setSelected(false);
			
			if(listener != null)
				listener.onTagChanged(false, tag);
			
			view.setBackgroundResource(R.drawable.tag_white_selector);
		}
	}
	
	// 供标签点击监听器调用私有的点击处理
	static void dispatchTagClick(TagLayout owner,View view,String tag) {
		owner.onTagClicked(view, tag);
	}
	
	/**
	 * 动态创建标签布局
	 */
	public void fillTags(LinearLayout layout,OnTagChangeListener listener){
		// Clears earlier rows, so repeated calls rebuild the grid instead of appending to it; the
		// new listener replaces the old one.
		layout.removeAllViews();
		this.listener = listener;
		
		LinearLayout itemLayout = new LinearLayout(activity);
		
		int screenWidth = CommonUtils.getScreenWidth(activity);  //获取屏幕宽度
		int margin = CommonUtils.dpToPx(5, activity);  //左边距离
		// The 25dp covers four 5dp left margins plus 5dp of slack, so four columns fit. For
		// example, on a 1080px screen where 25dp is 75px, each tag gets (1080-75)/4 = 251px after
		// integer division.
		int width = (screenWidth-CommonUtils.dpToPx(25, activity))/4;  //控件宽度-4列
		
		for(int i = 0;i < tags.size();i++){
			String tag = tags.get(i);
			
			if(CommonUtils.isEmpty(tag) == false){
				View view = LayoutInflater.from(activity).inflate(R.layout.item_note,null);
				
				TextView textView = (TextView)view.findViewById(R.id.text_tv);
				textView.setText(tag);
				
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.CENTER;
				lp.leftMargin = margin;
				
				view.setLayoutParams(lp);
				view.setBackgroundResource(R.drawable.tag_white_selector);
				
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				lp2.topMargin = CommonUtils.dpToPx(5, activity);
				itemLayout.setOrientation(LinearLayout.HORIZONTAL);
				itemLayout.setLayoutParams(lp2);
				itemLayout.setGravity(Gravity.LEFT);
				
				itemLayout.addView(view);
				
				// Rows close by list index, not by the number of views added, so an empty tag
				// still counts toward the four; at index 3 the row is added even if it holds fewer
				// views.
				if(i < tags.size()-1){
					if((i+1)%4 == 0){
						layout.addView(itemLayout);
						itemLayout = new LinearLayout(activity);
					}
				}else{
					layout.addView(itemLayout);
				}
				
				view.setTag("0");
				view.setOnClickListener(new TagClickListener(this, tag));
			}
		}
		
		// Adds the last row when the final tag was empty and so never reached the add above; for
		// example, ["a","b",""] leaves the a,b row unattached until here. An empty row is skipped.
		if(itemLayout.getParent() == null && itemLayout.getChildCount() > 0){
			layout.addView(itemLayout);
		}
	}
}
