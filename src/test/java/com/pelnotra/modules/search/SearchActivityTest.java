/*
 * Robolectric test of SearchActivity, opened from the main screen's search menu item. Three tagged
 * WAV files are registered so that the key "lo" matches one song by title, one by album and one by
 * artist. search types a key, settles, and returns the adapter's titles, with group headers
 * appearing as their own entries. The test then plays from the results, checks the play list,
 * opens a song's more menu and clears the results.
 */
package com.pelnotra.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.R;
import com.pelnotra.TestSupport;
import com.pelnotra.bean.Song;
import com.pelnotra.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;

    private List<String> search(String key) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(key);
        TestSupport.settle();
        List<String> titles = new ArrayList<>();
        for (Song song : ((SearchListAdapter) list().getAdapter()).getData()) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void resultsAreGroupedPerKeywordAndPlay() throws Exception {
        String[][] tags = {{"Love Me", "Ann", "Blue"}, {"Rain", "Bob", "Long Road"}, {"Sun", "Lola", "Day"}};
        for (String[] t : tags) {
            TestSupport.registerMedia(TestSupport.writeWav(TestSupport.musicDir(), t[0] + ".wav", 600, 100, t[0], t[1], t[2]));
        }
        MainActivity main = TestSupport.startMain();
        shadowOf(main).clickMenuItem(R.id.action_search);
        activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.settle();

        // Each header is followed by its match: Love Me by title, Rain by its album Long Road and
        // Sun by its artist Lola.
        assertEquals(Arrays.asList("Track", "Love Me", "Album", "Rain", "Artist", "Sun"), search("lo"));
        // Taps Rain at position 3, then the Album header at position 2. Rain is still playing
        // afterwards, the next song is Sun, and the play list holds all three songs.
        list().findViewHolderForAdapterPosition(3).itemView.performClick();
        list().findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rain", activity.mPlayService.getPlayingSong().getTitle());
        activity.mPlayService.playNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sun", activity.mPlayService.getPlayingSong().getTitle());
        assertEquals(3, activity.mPlayService.getPlayList().getSongs().size());
        // "love" matches only by title, so only the Track group remains, and row 1 shows Love Me
        // first.
        assertEquals(Arrays.asList("Track", "Love Me"), search("love"));
        assertEquals(Arrays.asList("Love Me"), TestSupport.rows(list()).get(1).subList(0, 1));

        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Love Me", activity.mPlayService.getPlayingSong().getTitle());
        assertTrue(activity.mPlayService.isPlaying());
        // The row's more icon opens a fragment tagged "dialog".
        list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        // The search action button empties the result list.
        activity.findViewById(R.id.iv_search_action).performClick();
        assertEquals(0, list().getAdapter().getItemCount());
    }
}
