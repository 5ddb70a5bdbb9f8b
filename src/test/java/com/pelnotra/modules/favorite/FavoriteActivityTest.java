/*
 * Robolectric test of the favourites screen and how it follows the favorite flag. It writes two
 * songs, starts MainActivity, marks Beta through a standalone PlayDetailsViewModel and checks the
 * count on the playlist tab. It then opens FavoriteActivity from that count's row and checks that
 * the listed song plays and pauses on taps, and that it disappears once unmarked.
 */
package com.pelnotra.modules.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.R;
import com.pelnotra.TestSupport;
import com.pelnotra.modules.list.PlayListFragment;
import com.pelnotra.modules.main.MainActivity;
import com.pelnotra.modules.playdetails.PlayDetailsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Test
    public void favouritesListFollowsTheToggleAndPlays() throws Exception {
        // Each pass overwrites this variable, so after the loop it holds the Beta file.
        File beta = null;
        for (String name : new String[]{"Alpha", "Beta"}) {
            beta = TestSupport.writeWav(TestSupport.musicDir(), name + ".wav", 600, 100, name, "Ann", "Blue");
            TestSupport.registerMedia(beta);
        }
        MainActivity main = TestSupport.startMain();
        PlayDetailsViewModel details = new PlayDetailsViewModel();
        details.toggleSongFavorite(beta.getPath());
        TestSupport.settle();
        View tab = TestSupport.fragment(main.getSupportFragmentManager(), PlayListFragment.class).getView();
        TextView count = tab.findViewById(R.id.tv_like_number);
        // Only the leading digit is checked, so any text after the count is ignored.
        assertTrue(count.getText().toString().startsWith("1"));
        ((View) count.getParent()).performClick();
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Beta", "Ann"), TestSupport.rows(list).get(0).subList(0, 2));

        // The first tap starts the song and the second tap on the same row pauses it, with the
        // same song still current.
        for (boolean playing : new boolean[]{true, false}) {
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(beta.getPath(), activity.mPlayService.getPlayingSong().getPath());
            assertEquals(playing, activity.mPlayService.isPlaying());
        }

        // Toggling again unmarks Beta, and the already open list drops it after settling.
        details.toggleSongFavorite(beta.getPath());
        TestSupport.settle();
        assertFalse(TestSupport.rows(list).get(0).contains("Beta"));
    }
}
