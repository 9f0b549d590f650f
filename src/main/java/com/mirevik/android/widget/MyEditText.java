/*
 * EditText that shows a clear icon at its right edge while it holds text, strips quote characters
 * and caps its length. The view owns the shared state, namely clearDrawable, the cached icon
 * bounds and maxLength, and the four listener objects wired in initViews read and change that
 * state. The touch listener clears the text when a tap lands inside the bounds computed by
 * updateClearIconBounds.
 */
package com.mirevik.android.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cydatra.android.communitykg.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyEditText extends EditText {

	Drawable clearDrawable;
	Context context;
    Point clearIconStart = new Point();
    Point clearIconEnd = new Point();
    int maxLength = 100;

	public MyEditText(Context context) {
		super(context);
		initViews(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

    /**
     * Bounds are computed only while clearIconStart.x is not positive, then reused. Example:
     * measured width 400, height 80 and a 40x40 icon give x 360..400 and y 20..60.
     */
    final void updateClearIconBounds() {
        if (clearIconStart.x <= 0) {
            clearIconEnd.x = this.getMeasuredWidth();
            clearIconStart.x = clearIconEnd.x - clearDrawable.getIntrinsicWidth();
            clearIconStart.y = (this.getMeasuredHeight() - clearDrawable.getIntrinsicHeight()) / 2;
            clearIconEnd.y = clearIconStart.y + clearDrawable.getIntrinsicHeight();
        }
    }
    
    private void initViews(Context context) {
        this.context = context;

		clearDrawable = context.getResources().getDrawable(R.drawable.button_delete);

		setOnTouchListener(new MyEditTextTouchListener(this));
		addTextChangedListener(new MyEditTextTextWatcher(this));
		setOnFocusChangeListener(new MyEditTextFocusListener(this));
		setOnEditorActionListener(new MyEditTextEditorActionListener(this));
	}
    
    /**
     * 过滤掉单引号、反引号和双引号
     */
    public String stripQuotes(String inString) {
        String result = inString;

        Pattern p = Pattern.compile("['`\"]");
        Matcher m = p.matcher(result);
        result = m.replaceAll("");
        return result;
    }

    /**
     * 只清除右侧的清除按钮图标.
     */
    @Override
    public void clearFocus() {
        // Does not call the superclass method, so focus stays where it is and only the compound
        // drawables are removed.
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

}
