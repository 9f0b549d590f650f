package com.mirevik.android.widget.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Side index of the city list: the letters stand in equal rows from top to bottom, and touching
 * or sliding over a row reports that letter.
 */
public class LetterListView extends View {
	private static final int LETTER_COLOR = 0xFF666666;
	private static final int CHOSEN_COLOR = 0xFF3399FF;
	private static final int TOUCH_BACKGROUND = 0x20000000;

	private List<String> letters = new ArrayList<String>();
	private OnCitySelectedListener onTouchingLetterChangedListener;
	private int chosen = -1;
	private boolean touching = false;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LetterListView(Context context) {
		this(context, null);
	}

	public LetterListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setLetters(List<String> letters) {
		this.letters = letters;
	}

	public void setOnTouchingLetterChangedListener(OnCitySelectedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touching) {
			canvas.drawColor(TOUCH_BACKGROUND);
		}
		if (letters == null || letters.isEmpty()) {
			return;
		}
		float rowHeight = (float) getHeight() / letters.size();
		float maxTextSize = 12 * getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(Math.min(maxTextSize, rowHeight * 0.8f));
		Paint.FontMetrics fm = paint.getFontMetrics();
		float baselineOffset = -(fm.ascent + fm.descent) / 2f;
		float x = getWidth() / 2f;
		for (int i = 0; i < letters.size(); i++) {
			boolean isChosen = i == chosen;
			paint.setColor(isChosen ? CHOSEN_COLOR : LETTER_COLOR);
			paint.setTypeface(isChosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			canvas.drawText(String.valueOf(letters.get(i)), x, rowHeight * i + rowHeight / 2f + baselineOffset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int count = letters == null ? 0 : letters.size();
		int index = count == 0 || getHeight() == 0 ? -1 : (int) (event.getY() / getHeight() * count);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			touching = true;
			// Each letter is reported once while the finger stays on its row.
			if (index != chosen && index >= 0 && index < count) {
				chosen = index;
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onCitySelected(index, letters.get(index));
				}
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			chosen = -1;
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}
}
