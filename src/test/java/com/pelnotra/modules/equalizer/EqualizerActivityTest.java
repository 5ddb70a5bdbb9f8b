/*
 * Robolectric tests of EqualizerActivity, covering the on/off switch, presets, band sliders, bass
 * and virtualizer dials, the loudness bar and the reverb list. The first test blocks the bind to
 * PlaybackService and checks that the switch still works. The second starts real playback from
 * MainActivity, reaches the equalizer through the play-details menu, and checks that each control
 * reaches the service and PreferenceManager. It then reopens the screen with the same intent and
 * checks the settings come back. open() stores the activity that v() and text() read, so it must
 * run before them.
 */
package com.pelnotra.modules.equalizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.R;
import com.pelnotra.TestSupport;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.modules.main.MainActivity;
import com.pelnotra.modules.playdetails.PlayDetailsActivity;
import com.pelnotra.modules.song.SongListFragment;
import com.pelnotra.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {
    private EqualizerActivity activity;

    /**
     * Builds and fully sets up the activity, then settles so service binding and posted work
     * finish before views are read.
     */
    private ActivityController<EqualizerActivity> open(Intent intent) {
        ActivityController<EqualizerActivity> c = Robolectric.buildActivity(EqualizerActivity.class, intent).setup();
        TestSupport.settle();
        activity = c.get();
        return c;
    }

    private <V extends View> V v(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    /**
     * Reads xy as (x, y) pairs: the first pair is ACTION_DOWN, the last is ACTION_UP and any pairs
     * between are ACTION_MOVE. With 8 values, i=0 is DOWN, i=2 and i=4 are MOVE and i=6 is UP; a
     * single pair sends only DOWN.
     */
    private static void touch(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
        }
    }

    /**
     * Measuring and laying the list out at 2000x2000 creates its view holders even when the list
     * sits in a popup that was never laid out.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The switch is the iv_eq view inside the toolbar item's action view, not the menu item
     * itself.
     */
    private void toggle() {
        ((Toolbar) v(R.id.toolbar)).getMenu().findItem(R.id.action_toggle).getActionView()
                .findViewById(R.id.iv_eq).performClick();
        TestSupport.settle();
    }

    @Test
    public void toggleBeforeTheServiceBinds() {
        // Marking the service unbindable means the activity never gets a PlaybackService, so the
        // switch must still save its state and enable the sliders without one.
        shadowOf(TestSupport.app()).declareComponentUnbindable(new ComponentName(TestSupport.app(), PlaybackService.class));
        open(new Intent());
        toggle();
        assertTrue(PreferenceManager.isEqualizerOpen() && v(R.id.equalizer_seek_bar1).isEnabled());
    }

    @Test
    public void equalizerSettingsReachTheServiceAndStayAcrossVisits() throws Exception {
        TestSupport.registerMedia(TestSupport.writeWav(TestSupport.musicDir(), "a.wav", 600, 100, "Alpha", "Ann", "Blue"));
        MainActivity main = TestSupport.startMain();
        RecyclerView songs = TestSupport.fragment(main.getSupportFragmentManager(), SongListFragment.class)
                .getView().findViewById(R.id.recyclerView);
        songs.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        ((ViewGroup) main.findViewById(R.id.bottom_music_view)).getChildAt(1).performClick();
        PlayDetailsActivity details = Robolectric.buildActivity(PlayDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(details).clickMenuItem(R.id.action_equalizer);
        Intent intent = shadowOf(details).getNextStartedActivity();
        ActivityController<EqualizerActivity> c = open(intent);
        PlaybackService service = activity.mPlayService;
        assertTrue(service.isPlaying());
        // The equalizer starts off, so the sliders are disabled and a reverb pick at this point is
        // not stored (reverb stays 0).
        assertFalse(v(R.id.equalizer_seek_bar1).isEnabled());
        clickRow(v(R.id.recyclerView), 2);
        assertEquals(0, PreferenceManager.getReverb());

        toggle();
        assertTrue(v(R.id.equalizer_seek_bar1).isEnabled() && service.getEqualizer().getEnabled());
        v(R.id.iv_eq_select).performClick();
        clickRow(shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), 1);
        assertEquals("Classical", text(R.id.preset_tv));
        // Preset row 1 is "Classical", which sets band 0 to 500 on the service equalizer.
        assertEquals(500, service.getEqualizer().getBandLevel((short) 0));

        View band3 = v(R.id.equalizer_seek_bar3);
        // Drags band 3 from mid-height to the top; the band then reads 1500, the label switches to
        // "Custom" and the saved state holds 15 for that band.
        touch(band3, 5, band3.getHeight() / 2f, 5, 0);
        assertEquals("Custom", text(R.id.preset_tv));
        assertEquals(1500, service.getEqualizer().getBandLevel((short) 2));
        assertArrayEquals(new int[]{5, 3, 15, 4, 4}, PreferenceManager.getEqualizerState());
        // Picking preset row 2 and then row 0 ends with the custom levels (1500 and 500) back on
        // the service.
        for (int row : new int[]{2, 0}) {
            v(R.id.iv_eq_select).performClick();
            clickRow(shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), row);
        }
        assertEquals(1500, service.getEqualizer().getBandLevel((short) 2));
        assertEquals(500, service.getEqualizer().getBandLevel((short) 0));

        for (int id : new int[]{R.id.rotate_bass_view, R.id.rotate_virtualizer_view}) {
            View dial = v(id);
            float cx = dial.getWidth() / 2f, cy = dial.getHeight() / 2f;
            // Each dial is dragged a quarter turn, from right of centre to below it, which the
            // test expects to give a strength of 250.
            touch(dial, cx + 10, cy, cx + 7, cy + 7, cx, cy + 10, cx, cy + 10);
        }
        assertEquals(250, service.getBassBoost());
        assertEquals(250, service.getVirtualizerStrength());
        SeekBar loudness = v(R.id.loudness_enhancer_seekbar);
        // Dragging the loudness bar to half width must store a non-zero value equal to the bar's
        // progress.
        touch(loudness, 1, 5, loudness.getWidth() / 2f, 5, loudness.getWidth() / 2f, 5);
        assertEquals(PreferenceManager.getLoudnessEnhancer(), loudness.getProgress());
        assertTrue(loudness.getProgress() > 0);
        clickRow(v(R.id.recyclerView), 2);
        assertEquals(2, PreferenceManager.getReverb());

        // Tears the activity down and reopens it with the same intent, to check that every saved
        // value is restored, not just kept in memory.
        c.pause().stop().destroy();
        open(intent);
        assertEquals("Custom", text(R.id.preset_tv));
        assertEquals("15", text(R.id.tv_top_seek_bar3));
        assertEquals(25, ((ProgressBar) v(R.id.circle_bass_progressbar)).getProgress());
        assertEquals(1500, service.getEqualizer().getBandLevel((short) 2));
        assertEquals(500, service.getEqualizer().getBandLevel((short) 0));
        assertEquals(250, service.getVirtualizerStrength());

        // Switching off clears the service equalizer, disables the dials and resets the bass
        // progress to 0.
        toggle();
        assertNull(service.getEqualizer());
        assertFalse(v(R.id.rotate_bass_view).isEnabled());
        assertEquals(0, ((ProgressBar) v(R.id.circle_bass_progressbar)).getProgress());
    }
}
