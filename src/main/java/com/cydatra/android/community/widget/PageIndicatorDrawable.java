/*
 * Level-list drawable with one pre-rendered strip per page, where level i shows the selected dot
 * at position i and unselected dots elsewhere. Setting the drawable's level therefore switches
 * which page is highlighted.
 */
package com.cydatra.android.community.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.DisplayMetrics;

import com.cydatra.android.communitykg.R;

public class PageIndicatorDrawable extends LevelListDrawable{
	public PageIndicatorDrawable(Context context, int pageCount){
		Bitmap un = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_banner_page_un_selected);
		Bitmap se = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_banner_page_selected);
		// The dot size is the unselected bitmap's height, and the gap between dots is twice its
		// width.
		int w = un.getHeight();
		int space = 2 * un.getWidth();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Canvas canvas = new Canvas();
		Paint p = new Paint();
		for (int i = 0; i < pageCount; i++) {
			// Example: 3 pages with w = 10 and space = 20 give a 4*20 + 3*10 = 110 pixel strip,
			// with dots at x = 10, 40 and 70.
			Bitmap bitmap = Bitmap.createBitmap((pageCount + 1) * space + w * pageCount, w, Bitmap.Config.ARGB_4444);
			canvas.setBitmap(bitmap);
			// Clears the new strip to transparent before any dots are drawn on it.
			canvas.drawColor(0);
			int offset = w;
			for (int j = 0; j < pageCount; j++) {
				if(i == j){
					canvas.drawBitmap(se, offset, 0, p);
				}else{
					canvas.drawBitmap(un, offset, 0, p);
				}
				// Each step moves past one dot and one gap.
				offset += w + space;
			}
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			// Scales the strip for the screen's density when it is drawn.
			bd.setTargetDensity(dm);
			// The level range i..i maps exactly one level to this strip; a pageCount of zero adds
			// no levels.
			addLevel(i, i, bd);
		}
	}
}
