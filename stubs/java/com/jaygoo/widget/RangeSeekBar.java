// Stand-in for RangeSeekBar: a single-thumb 0..100 slider (horizontal; vertical in the subclass) with a track and thumb.
package com.jaygoo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a single-thumb slider fixed to 0..100. A touch position along the track, inset by the
 * thumb radius at each end, becomes a clamped value that is redrawn and reported. Unlike the real
 * RangeSeekBar, which can have two thumbs and a settable range, onRangeChanged gets the same value
 * as both left and right, and tracking callbacks always report the left thumb.
 */
public class RangeSeekBar extends View {
    boolean vertical;
    private float progress;
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 8 * getResources().getDisplayMetrics().density;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(thumbRadius / 2);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        setValue(value, false);
    }

    private void setValue(float value, boolean fromUser) {
        progress = Math.max(0f, Math.min(100f, value));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, progress, progress, fromUser);
        }
    }

    private float length() {
        return (vertical ? getHeight() : getWidth()) - 2 * thumbRadius;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float along = vertical ? length() - (event.getY() - thumbRadius) : event.getX() - thumbRadius;
        float value = length() > 0 ? along / length() * 100f : progress;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setValue(value, true);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int alpha = isEnabled() ? 255 : 90;
        float cross = (vertical ? getWidth() : getHeight()) / 2f;
        float start = thumbRadius;
        float end = thumbRadius + length();
        float at = start + length() * progress / 100f;
        if (vertical) {
            at = end - length() * progress / 100f;
        }
        paint.setColor(Color.GRAY);
        paint.setAlpha(alpha);
        line(canvas, cross, start, end);
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        line(canvas, cross, vertical ? at : start, vertical ? end : at);
        canvas.drawCircle(vertical ? cross : at, vertical ? at : cross, thumbRadius, paint);
    }

    private void line(Canvas canvas, float cross, float from, float to) {
        if (vertical) {
            canvas.drawLine(cross, from, cross, to, paint);
        } else {
            canvas.drawLine(from, cross, to, cross, paint);
        }
    }
}
