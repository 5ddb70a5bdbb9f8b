/*
 * Checks the bottom mini player bar shared by MainActivity, ListDetailsActivity,
 * PlayHistoryActivity and FavoriteActivity while a song plays. Its row shows title and artist, and
 * its seek bar moves as the looper advances. Its toggle pauses and resumes playback and swaps
 * icon, and a tap on the row opens PlayDetailsActivity. The bar is reached by child index: child 0
 * is the seek bar, child 1 the row, whose child 2 is the toggle.
 */
package com.pelnotra.widget;

import static com.pelnotra.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import com.pelnotra.R;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.modules.favorite.FavoriteActivity;
import com.pelnotra.modules.history.PlayHistoryActivity;
import com.pelnotra.modules.listdetails.ListDetailsActivity;
import com.pelnotra.modules.main.MainActivity;
import com.pelnotra.modules.playdetails.PlayDetailsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BottomMusicViewTest {

    @Test
    public void eachScreenShowsSongAndProgressTogglesAndOpensDetails() throws Exception {
        grantStorage();
        PlaybackService service = startPlaybackService();
        service.play(song("Alpha", 30));
        // This FavoriteActivity is only created, not started or resumed; its toggle and seek-bar
        // release are used that early, and the loop below still expects playback running.
        ViewGroup early = Robolectric.buildActivity(FavoriteActivity.class).create().get().findViewById(R.id.bottom_music_view);
        ((ViewGroup) early.getChildAt(1)).getChildAt(2).performClick();
        SeekBar earlySeek = (SeekBar) early.getChildAt(0);
        shadowOf(earlySeek).getOnSeekBarChangeListener().onStopTrackingTouch(earlySeek);
        for (Class<? extends AppCompatActivity> screen : Arrays.asList(MainActivity.class, ListDetailsActivity.class,
                PlayHistoryActivity.class, FavoriteActivity.class)) {
            AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
            settle();
            ViewGroup bar = activity.findViewById(R.id.bottom_music_view), row = (ViewGroup) bar.getChildAt(1);
            SeekBar seekBar = (SeekBar) bar.getChildAt(0);
            assertEquals(Arrays.asList("Alpha", "Ann"), texts(row));
            int before = seekBar.getProgress();
            // Two seconds of looper time must move the seek bar forward, which needs playback
            // running.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(seekBar.getProgress() > before);
            // The toggle is clicked twice, so each screen leaves playback running for the next.
            row.getChildAt(2).performClick();
            assertFalse(service.isPlaying());
            assertEquals(R.drawable.ic_toggle_play, shadowOf(((ImageView) row.getChildAt(2)).getDrawable()).getCreatedFromResId());
            row.getChildAt(2).performClick();
            assertTrue(service.isPlaying());
            assertEquals(R.drawable.ic_toggle_pause, shadowOf(((ImageView) row.getChildAt(2)).getDrawable()).getCreatedFromResId());
            row.performClick();
            assertEquals(PlayDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
