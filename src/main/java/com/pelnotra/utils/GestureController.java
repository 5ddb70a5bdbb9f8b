/*
 * Turns touches on one view into a single-tap callback or one of four directional swipe callbacks.
 * onTouch marks each new gesture at ACTION_DOWN and passes the event to a GestureDetectorCompat.
 * Its inner listener classifies only the first scroll step after that down and then clears the
 * flag. A tap is reported only if no scroll happened since the down.
 */
package com.pelnotra.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

/**
 * 手势事件控制类
 */
public class GestureController implements View.OnTouchListener {
    private View view;
    private Context context;
    private GestureDetectorCompat gestureDetector;

    private SimpleTouchEventListener touchListener;
    private GestureEventListener gestureListener;

    private boolean firstScrollPending;
    private float slop = 2f;
    private boolean progressControlEnabled = true;

    /**
     * 设置将控制手势处理的view
     *
     * @param view the view to set
     */
    public GestureController(View view) {
        initialize(view);
    }

    /* setup up the GestureController for the passed view. */
    private void initialize(View view) {
        this.view = view;
        context = view.getContext();
        // A long-clickable view consumes the down event in its own touch handling, so move and up
        // events keep arriving even though the detector's default onDown returns false.
        view.setLongClickable(true);
        view.setOnTouchListener(this);
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());
        gestureDetector.setIsLongpressEnabled(true);
    }

    private void onHorizontalScroll(float x, float y) {
        if (gestureListener == null) return;

        if (Math.abs(x) > Math.abs(y)) {
            // The detector reports distance as the previous position minus the current one, so a
            // negative x means the finger moved right; unlike the vertical case, there is no
            // minimum distance.
            if (x < 0) {
                gestureListener.onScrollRight();
            } else {
                gestureListener.onScrollLeft();
            }
        }
    }

    private void onVerticalScroll(float x, float y) {
        if (gestureListener == null) return;

        if (Math.abs(y) > Math.abs(x)) {
            // A vertical swipe must move at least slop dp, converted to pixels, in this first
            // step; smaller movements report nothing.
            if (y >= DensityUtils.dp2px(context, slop)) {
                gestureListener.onScrollTop();
            } else if (y <= -DensityUtils.dp2px(context, slop)) {
                gestureListener.onScrollBottom();
            }
        }
    }

    public void enableProgressControl(boolean enabled) {
        progressControlEnabled = enabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            firstScrollPending = true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 设置单击屏幕时的点击事件
     */
    public void setSimpleTouchEventListener(SimpleTouchEventListener listener) {
        touchListener = listener;
    }

    /**
     * 设置有效的触摸事件,以dp为单位. 默认值为2dp.
     *
     * @param slop the DP value.
     */
    public void setSlop(int slop) {
        this.slop = slop;
    }

    /**
     * 设置手势事件监听器
     */
    public void setGestureEventListener(GestureEventListener listener) {
        gestureListener = listener;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (touchListener != null && firstScrollPending)
                touchListener.onSingleTap();
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (firstScrollPending) {
                // With progress control off, every first step goes to the vertical check. With it
                // on, equal x and y reach onHorizontalScroll, which ignores them because it needs
                // x strictly larger.
                if (progressControlEnabled && Math.abs(distanceX) >= Math.abs(distanceY))
                    onHorizontalScroll(distanceX, distanceY);
                else onVerticalScroll(distanceX, distanceY);
            }
            firstScrollPending = false;
            return false;
        }
    }

    /**
     * 手势事件监听器类
     */
    public interface GestureEventListener {
        void onScrollLeft();

        void onScrollRight();

        void onScrollTop();

        void onScrollBottom();
    }

    /**
     * 单击事件监听器
     */
    public interface SimpleTouchEventListener {
        void onSingleTap();
    }
}
