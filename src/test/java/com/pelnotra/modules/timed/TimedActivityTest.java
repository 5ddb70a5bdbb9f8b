/*
 * Checks the sleep timer screen against a running PlaybackService, whose getTime holds the
 * remaining time in seconds. Preset buttons set that time, and the main looper is advanced in
 * minutes so the countdown can stop playback. Stop comes at once, or in stop-after-song mode when
 * the current song ends. It also checks that a new screen restores the running preset. The
 * custom-minutes dialog must reject empty and too-large input, and cancel and back must both fall
 * back to the close option.
 */
package com.pelnotra.modules.timed;

import static com.pelnotra.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.*;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.player.PlaybackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TimedActivityTest {
    private TimedActivity timed;

    private void click(int id) {
        timed.findViewById(id).performClick();
        // Idling runs whatever the click posted, so the service time is read after it has changed.
        ShadowLooper.idleMainLooper();
    }

    private static void minutes(int minutes) {
        ShadowLooper.idleMainLooper(minutes, TimeUnit.MINUTES);
    }

    private Dialog openCustom() {
        click(R.id.rb_time_diy);
        return ((SetTimedDialog) timed.getSupportFragmentManager().findFragmentByTag("setTimedDialog")).getDialog();
    }

    /** Types into the custom-minutes dialog, presses a button; true while it stays. */
    private static boolean press(Dialog dialog, String text, int button) {
        ((EditText) dialog.findViewById(R.id.et_time)).setText(text);
        dialog.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog.isShowing();
    }

    @Test
    public void timerStopsNowOrAfterTheSong() throws Exception {
        // A 20-minute song, long enough to outlast the 15-minute timer below.
        Song song = song("long", 20 * 60);
        PlaybackService service = startPlaybackService();
        timed = Robolectric.buildActivity(TimedActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        int[][] presets = {{R.id.rb_time15, 15}, {R.id.rb_time30, 30}, {R.id.rb_time45, 45}, {R.id.rb_time60, 60},
                {R.id.rb_close, 0}};
        for (int[] preset : presets) {
            click(preset[0]);
            // Each preset should store its minutes times 60, e.g. 45 gives 2700; rb_close gives 0.
            assertEquals(preset[1] * 60L, service.getTime());
        }

        service.play(song);
        click(R.id.rb_time15);
        // At 14 minutes playback goes on; the 15th minute stops it and resets the screen to
        // rb_close.
        minutes(14);
        assertTrue(service.isPlaying());
        minutes(1);
        assertFalse(service.isPlaying());
        assertTrue(((RadioButton) timed.findViewById(R.id.rb_close)).isChecked());

        service.play(song);
        click(R.id.rb_playing_stop);
        click(R.id.rb_time15);
        assertEquals(15 * 60L, service.getTime());
        // In stop-after-song mode the timer runs out at 15 minutes, but playback goes on until the
        // song ends 5 minutes later. The notification toggle then shows the play icon.
        minutes(15);
        assertTrue(service.isPlaying());
        minutes(5);
        assertFalse(service.isPlaying());
        assertEquals(0, service.getTime());
        ImageView toggle = shadowOf(service).getLastForegroundNotification().contentView
                .apply(app(), new FrameLayout(app())).findViewById(R.id.image_view_play_toggle);
        assertEquals(R.drawable.ic_toggle_play, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // After 10 of 30 minutes, a newly built screen must still mark the 30 preset, with 1200
        // seconds left.
        click(R.id.rb_time30);
        minutes(10);
        timed = Robolectric.buildActivity(TimedActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) timed.findViewById(R.id.rb_time30)).isChecked());
        assertEquals(20 * 60L, service.getTime());

        Dialog dialog = openCustom();
        // Empty input and 1000 each keep the dialog open with their own toast; 20 closes it and
        // relabels the custom button as 20 plus the minute unit.
        assertTrue(press(dialog, "", R.id.tv_ok));
        assertEquals(timed.getString(R.string.input_no_null), ShadowToast.getTextOfLatestToast());
        assertTrue(press(dialog, "1000", R.id.tv_ok));
        assertEquals(timed.getString(R.string.timed_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(press(dialog, "20", R.id.tv_ok));
        RadioButton diy = timed.findViewById(R.id.rb_time_diy);
        assertTrue(diy.isChecked());
        assertEquals("20" + timed.getString(R.string.minute), diy.getText().toString());
        assertEquals(20 * 60L, service.getTime());
        // Cancelling the custom dialog, like pressing back further down, clears the timer and
        // selects rb_close.
        assertFalse(press(openCustom(), "", R.id.tv_cancel));
        assertTrue(((RadioButton) timed.findViewById(R.id.rb_close)).isChecked());
        assertEquals(0, service.getTime());
        click(R.id.rb_time45);
        openCustom().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) timed.findViewById(R.id.rb_close)).isChecked());
        assertEquals(0, service.getTime());
    }
}
