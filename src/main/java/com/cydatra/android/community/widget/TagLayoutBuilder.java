/*
 * Lays out note tags in rows of four fixed-width cells inside a parent layout and makes each cell
 * a toggle. buildTags inflates one cell per note that has text, marks it unselected with the view
 * tag "0" and attaches TagClickListener2, which calls toggleTag on click. toggleTag flips the view
 * tag between "0" and "1", along with the selected state and background, and reports the change to
 * the listener that buildTags stored.
 */
package com.cydatra.android.community.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.model2.Note;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

import java.util.List;

public class TagLayoutBuilder {
	
	private List<Note> tags = null;
	private Activity activity;
	private TagSelectListener listener;
	
	public TagLayoutBuilder(List<Note> tags, Activity activity){
		this.tags = tags;
		this.activity = activity;
	}
	
	void toggleTag(View v, Note note){
		// The view tag is held as the string "0" or "1" and parsed back to a number, so any other
		// tag value throws NumberFormatException.
		int tag=Integer.parseInt(""+v.getTag());
		if(tag==0){
			v.setTag("1");
			v.setSelected(true);
			
			// The listener is notified before the background changes; while it is null only the
			// view is updated.
			if(listener != null){
				listener.onTagSelected(true, note.getText());
			}
			v.setBackgroundResource(R.drawable.tag_dim_yellow_selector);
			
		}else {
			v.setTag("0"); 
			v.setSelected(false);
			
			if(listener != null){
				listener.onTagSelected(false, note.getText());
			}
			
			v.setBackgroundResource(R.drawable.tag_white_selector);
		}
	}
	
	/**
	 * Clears the parent first, so calling this again rebuilds the tags rather than appending to
	 * them, and every tag starts unselected again.
	 */
	public void buildTags(LinearLayout parent, TagSelectListener listener){
		parent.removeAllViews();
		this.listener = listener;
		LinearLayout li0=new LinearLayout(activity);
		// Example: on a 1080-pixel screen where 25dp is 75 pixels, each cell is (1080 - 75) / 4 =
		// 251 pixels wide.
		int screenW = CommonUtils.getScreenWidth(activity) - CommonUtils.dip2px(25, activity);
		int itemWidth = screenW/4; 
		int leftSpace = CommonUtils.dip2px(5, activity);
		for (int i = 0; i < tags.size(); i++) {
			Note n = tags.get(i);
			// Null notes and notes with empty text are skipped and get no cell.
			if(n==null) continue;
			String text = n.getText();
			if(CommonUtils.isEmpty(text)) continue;
			View tagItem = LayoutInflater.from(activity).inflate(R.layout.item_note, null);
			TextView tv1 = (TextView) tagItem.findViewById(R.id.text_tv);
			tv1.setText(text);
			LinearLayout.LayoutParams  itemParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			itemParams.gravity = Gravity.CENTER;
			itemParams.leftMargin = leftSpace;
			tagItem.setLayoutParams(itemParams);
			tagItem.setBackgroundResource(R.drawable.tag_white_selector);
			LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			rowLp.topMargin = CommonUtils.dip2px(5, activity);
			
			li0.setOrientation(LinearLayout.HORIZONTAL);
			li0.setLayoutParams(rowLp);
			li0.setGravity(Gravity.LEFT);
			li0.addView(tagItem);
			// Rows are flushed by list index, not by the number of cells added: a row is attached
			// after indexes 3, 7, 11 and so on and after the last index, so skipped notes leave
			// shorter rows.
			if(i<tags.size()-1){
				if((i+1)%4==0){
					parent.addView(li0);
					li0=new LinearLayout(activity); 
				}
			}else {
				parent.addView(li0);
			}
			
			// Every cell starts unselected, which matches the white background set above.
			tagItem.setTag("0");
			tagItem.setOnClickListener(new TagClickListener2(this, n));
		}
		// Attaches the trailing row when the last note was skipped and so never reached the flush
		// above; an empty row is left out.
		if(li0.getParent()==null && li0.getChildCount()>0){
			parent.addView(li0);
		}
	}
	
}
