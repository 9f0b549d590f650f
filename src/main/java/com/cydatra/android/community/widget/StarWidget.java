/*
 * Row of star images from layout_star_widget that shows a rating and, when editing is enabled,
 * repaints up to the clicked star. setup must run first. It sets the editable flag, paints the
 * starting count and attaches one click listener to each of the five stars.
 */
package com.cydatra.android.community.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydatra.android.communitykg.R;

public class StarWidget extends LinearLayout{

	private boolean editable;

	public StarWidget(Context context) {
		this(context,null);
	}

	public StarWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.layout_star_widget,this,true);
	}

	/**
	 * Assumes the first child is the inflated row and holds only ImageViews. The first stars
	 * images turn yellow and the rest grey; for example, stars = 3 gives indices 0-2 yellow and
	 * 3-4 grey. 0 greys them all, and a count above the child count fills them all.
	 */
	private void fillStars(int stars){
		LinearLayout starLayout = (LinearLayout) this.getChildAt(0);
		int size = starLayout.getChildCount();

		for(int i = 0;i < size;i++){
			ImageView imgView = (ImageView) starLayout.getChildAt(i);
			if(i < stars){
				imgView.setImageResource(R.drawable.icon_review_yellow_star);
			}else{
				imgView.setImageResource(R.drawable.icon_review_grey_star);
			}
		}
	}

	/**
	 * Package-visible so the star click listeners can trigger a repaint; when editable is false,
	 * clicks leave the stars unchanged.
	 */
	final void setItemClick(int index){
		if(editable){
			fillStars(index);
		}
	}

	public void setup(final Activity activity, int starCount, boolean editable,
					  final StarSelectListener starSelectListener){
		this.editable = editable;

		ImageView star1 = (ImageView) findViewById(R.id.star1);
		ImageView star2 = (ImageView) findViewById(R.id.star2);
		ImageView star3 = (ImageView) findViewById(R.id.star3);
		ImageView star4 = (ImageView) findViewById(R.id.star4);
		ImageView star5 = (ImageView) findViewById(R.id.star5);

		fillStars(starCount);

		star1.setOnClickListener(new StarOneClickListener(this,starSelectListener));
		star2.setOnClickListener(new StarTwoClickListener(this, starSelectListener));
		star3.setOnClickListener(new StarThreeClickListener(this, starSelectListener));
		star4.setOnClickListener(new StarFourClickListener(this,starSelectListener));
		star5.setOnClickListener(new StarFiveClickListener(this,starSelectListener));
	}
}
