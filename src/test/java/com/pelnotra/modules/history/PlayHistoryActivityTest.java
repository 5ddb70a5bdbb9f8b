/*
 * Robolectric test of the play history screen. It plays two songs from MainActivity's song list,
 * opens the history from the navigation drawer and checks the titles are listed newest first. It
 * replays from the history, clears it through the delete menu, and checks that a song played from
 * the main list afterwards appears in the already open history list.
 */
package com.pelnotra.modules.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pelnotra.R;
import com.pelnotra.TestSupport;
import com.pelnotra.modules.main.MainActivity;
import com.pelnotra.modules.song.SongListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayHistoryActivityTest {

    /**
     * Scrolling first makes sure the row has a view holder; the one-second idle and settle let
     * playback start and the history write finish.
     */
    private static void play(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSupport.settle();
    }

    private static List<String> titles(RecyclerView list) {
        // The first text of each row is taken as the title.
        List<String> titles = new ArrayList<>();
        for (List<String> row : TestSupport.rows(list)) {
            titles.add(row.get(0));
        }
        return titles;
    }

    @Test
    public void playedSongsAreListedNewestFirstAndCleared() throws Exception {
        for (String name : new String[]{"Alpha", "Beta", "Gamma"}) {
            TestSupport.registerMedia(TestSupport.writeWav(TestSupport.musicDir(), name + ".wav", 600, 100, name, "Ann", "Blue"));
        }
        MainActivity main = TestSupport.startMain();
        RecyclerView songs = TestSupport.fragment(main.getSupportFragmentManager(), SongListFragment.class)
                .getView().findViewById(R.id.recyclerView);
        play(songs, 0);
        play(songs, 1);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_history, 0);
        PlayHistoryActivity activity = Robolectric.buildActivity(PlayHistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Beta was played last, so it comes first.
        assertEquals(Arrays.asList("Beta", "Alpha"), titles(list));

        play(list, 1);
        // Replaying Alpha from the history moves it back to the top.
        assertEquals("Alpha", activity.mPlayService.getPlayingSong().getTitle());
        assertEquals(Arrays.asList("Alpha", "Beta"), titles(list));

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertFalse(titles(list).contains("Alpha"));
        // The song list from MainActivity is still live, and playing Gamma there updates the open
        // history to that single entry.
        play(songs, 2);
        assertEquals(Arrays.asList("Gamma"), titles(list));
    }
}
