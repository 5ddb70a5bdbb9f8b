/*
 * Registers twelve songs whose titles start with A to L, in mixed case and shuffled order. It
 * checks that the song list sorts them by first letter and that a touch on the side letter bar
 * scrolls the list. It also checks that tapping the playing row pauses and resumes it, and that
 * the row's more icon opens the bottom sheet.
 */
package com.pelnotra.modules.song;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.R;
import com.pelnotra.TestSupport;
import com.pelnotra.bean.Song;
import com.pelnotra.modules.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SongListFragmentTest {
    private MainActivity main;

    @After
    public void stop() {
        main.mPlayService.onDestroy();
    }

    @Test
    public void sortsByLetterIndexJumpsTapsPauseAndResumeMoreOpensSheet() throws Exception {
        for (String t : "kilo Bravo juliet alpha India golf Hotel delta echo foxtrot Lima charlie".split(" ")) {
            TestSupport.registerMedia(TestSupport.writeWav(TestSupport.musicDir(), t + ".wav", 2, 8000, t, "A", "B"));
        }
        main = TestSupport.startMain();
        SongListFragment songs = TestSupport.fragment(main.getSupportFragmentManager(), SongListFragment.class);
        RecyclerView list = songs.getView().findViewById(R.id.recyclerView);
        // Joined first letters must read ABCDEFGHIJKL, so case plays no part in the order: alpha
        // sorts before Bravo.
        assertEquals("ABCDEFGHIJKL", ((SongListAdapter) list.getAdapter()).getData().stream()
                .map(Song::getFirstLetter).collect(Collectors.joining()));

        View bar = songs.getView().findViewById(R.id.side_view);
        // The touch lands in the middle of slot 8 when the bar height is split into 28 equal
        // slots; the list is then expected to show row 7, Hotel, first.
        float y = 8.5f * bar.getHeight() / 28;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(7, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // The first tap starts Hotel, the second pauses it and the third resumes it, each checked
        // after a 100 ms idle.
        for (boolean playing : new boolean[]{true, false, true}) {
            list.findViewHolderForAdapterPosition(7).itemView.performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(playing, main.mPlayService.isPlaying());
        }
        assertEquals("Hotel", main.mPlayService.getPlayingSong().getTitle());

        list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The sheet is found under tag "dialog" in the fragment's child manager, and its title
        // shows the file name.
        BottomSongDialog sheet = (BottomSongDialog) songs.getChildFragmentManager().findFragmentByTag("dialog");
        assertEquals("Hotel.wav", ((TextView) sheet.getDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
