/*
 * One-shot timer that calls its listener on the main thread after the given number of seconds,
 * counted from start. stop cancels it if it hasn't fired yet.
 */
package com.pelnotra.common.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** One-shot sleep timer on the main looper. */
public class CountDown {

    public interface TimeUpCallbacks {
        void onTimeUp();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long seconds;
    private long startTime;
    private TimeUpCallbacks listener;
    private final Runnable timeUp = () -> {
        if (listener != null) {
            listener.onTimeUp();
        }
    };

    public CountDown(long seconds) {
        this.seconds = seconds;
    }

    public void setTimeUpListener(TimeUpCallbacks listener) {
        this.listener = listener;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        // Handler delays use uptime, so time the device spends in deep sleep does not count toward
        // the timer.
        handler.postDelayed(timeUp, seconds * 1000);
    }

    public void stop() {
        handler.removeCallbacks(timeUp);
    }

    /** Seconds left until the timer fires. */
    public long getRemainingSeconds() {
        // Elapsed time is cut to whole seconds before it is subtracted. For example, a 60-second
        // timer read after 2.5 s reports 58. The result is held at 0 once the time is up.
        return Math.max(0, seconds - (SystemClock.uptimeMillis() - startTime) / 1000);
    }
}
