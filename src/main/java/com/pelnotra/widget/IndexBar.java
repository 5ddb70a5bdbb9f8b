/*
 * Draws an array of strings as equal-height rows stacked down the view and maps a vertical touch
 * position to one of those rows. It tells a listener while a finger is down and whenever the
 * finger enters a different row. setLetters replaces the strings and redraws. onDraw and
 * onTouchEvent both divide the height by the letter count, so drawing and hit-testing use the same
 * cells. touchedIndex carries the last row from one touch event to the next and is reset to -1
 * when the gesture ends.
 */
package com.pelnotra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Vertical letter strip; touching or sliding over it reports the letter under the finger. */
public class IndexBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] letters = new String[0];
    private int touchedIndex = -1;
    private OnIndexBarTouchListener listener;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 11 scaled pixels; multiplying by scaledDensity makes it follow the user's
        // font-size setting as well as the screen density.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnIndexBarTouchListener(OnIndexBarTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float cell = (float) getHeight() / letters.length;
        // Centres each glyph in its cell: ascent is negative and descent positive, so subtracting
        // their half-sum from the cell's midpoint moves the baseline down by half the glyph
        // height.
        float baseline = cell / 2 - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, i * cell + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: height 260, 26 letters, y 135 gives 135 / 260 * 26 = 13.5, truncated to
                // row 13; the clamp maps a finger above or below the view to the first or last
                // row.
                int index = (int) (event.getY() / getHeight() * letters.length);
                index = Math.max(0, Math.min(letters.length - 1, index));
                if (listener != null) {
                    listener.onLetterTouching(true);
                    // onLetterTouching(true) fires on every DOWN and MOVE, but onLetterChanged
                    // only when the row differs from the previous event's row.
                    if (index != touchedIndex) {
                        listener.onLetterChanged(letters[index], index, event.getY());
                    }
                }
                touchedIndex = index;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (listener != null) {
                    listener.onLetterTouching(false);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnIndexBarTouchListener {
        void onLetterTouching(boolean touching);

        void onLetterChanged(String letter, int position, float y);
    }
}
