/*
 * Shows a drawable, fitted as a square inside the padding and centred on the view, rotated by an
 * angle the user changes by dragging around the view's centre. setDegree sets the angle directly,
 * without clamping and without notifying. During a drag, onTouchEvent compares the finger's angle
 * from the centre with the angle from the previous event (lastTouchAngle) and adds the difference,
 * clamped to 0..360. It calls onChangeAngle when the whole-degree part changes and onChangeEnd
 * when the finger lifts or the gesture is cancelled.
 */
package com.pelnotra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/** Dial turned by dragging around its centre, 0..360 degrees; draws its drawable rotated. */
public class RotateView extends View {

    private Drawable drawable;
    private float degree;
    private float lastTouchAngle;
    private OnChangeListener listener;

    public RotateView(Context context) {
        this(context, null);
    }

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotatDrawableResource(int resId) {
        drawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setDegree(float degree) {
        this.degree = degree;
        invalidate();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null) {
            return;
        }
        // The square's side is the smaller padded dimension, but the bounds are centred on the
        // view's middle rather than on the padded area, so uneven padding does not move the
        // drawable.
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        drawable.setBounds(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.save();
        canvas.rotate(degree, cx, cy);
        drawable.draw(canvas);
        canvas.restore();
    }

    private float touchAngle(MotionEvent event) {
        // Screen y grows downward, so 0 degrees points right, 90 points down, and the result lies
        // in -180..180.
        return (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = touchAngle(event);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag once it has started here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float angle = touchAngle(event);
                float delta = angle - lastTouchAngle;
                // Crossing the +-180 line of atan2 is a small turn, not a full one.
                if (delta > 180) {
                    delta -= 360;
                } else if (delta < -180) {
                    delta += 360;
                }
                lastTouchAngle = angle;
                float oldDegree = degree;
                // Dragging past either end stops there: degree 355 plus a delta of 10 gives 360,
                // and further clockwise moves keep it at 360.
                degree = Math.max(0, Math.min(360, degree + delta));
                invalidate();
                // Compares truncated values, so a move from 10.2 to 10.8 notifies nothing while a
                // move from 10.8 to 11.1 notifies once.
                if ((int) oldDegree != (int) degree && listener != null) {
                    listener.onChangeAngle(degree);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onChangeEnd(degree);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnChangeListener {
        void onChangeAngle(float angle);

        void onChangeEnd(float angle);
    }
}
