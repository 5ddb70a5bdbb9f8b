/*
 * Robolectric tests for MainActivity's tabs after media has been registered. Setup writes three
 * short tagged WAV files, two in the music folder and one in a Live subfolder, registers them as
 * media and starts the main screen. Row helpers read each list row as its texts joined with " | ".
 * highlights checks that, for each row, the accent title colour and the visible animation agree.
 * The tests cover song order and durations, tap to play and tap to pause, highlighting after
 * recreation, and the album, artist, folder and playlist tabs. The play service is destroyed after
 * each test.
 */
package com.pelnotra.modules.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelnotra.R;
import com.pelnotra.TestSupport;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.databinding.ItemSongListBinding;
import com.pelnotra.modules.album.AlbumFragment;
import com.pelnotra.modules.artist.ArtistFragment;
import com.pelnotra.modules.folder.FolderFragment;
import com.pelnotra.modules.list.PlayListFragment;
import com.pelnotra.modules.playdetails.PlayDetailsViewModel;
import com.pelnotra.modules.song.SongListAdapter;
import com.pelnotra.modules.song.SongListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private File music;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        music = TestSupport.musicDir();
        song(music, "b.wav", 3, "Blue Harbour", "Ana Reyes", "Coastlines");
        song(music, "a.wav", 2, "Apricot", "Milo Brandt", "Orchard");
        song(new File(music, "Live"), "m.wav", 1, "Morning Light", "Ana Reyes", "Coastlines");
        main = TestSupport.startMain();
    }

    @After
    public void stop() {
        main.mPlayService.onDestroy();
    }

    /**
     * Writes a WAV file of the given length at 8000 Hz with the given tags, then registers it as
     * media so a scan can find it.
     */
    private static void song(File dir, String name, int seconds, String title, String artist, String album)
            throws Exception {
        TestSupport.registerMedia(TestSupport.writeWav(dir, name, seconds, 8000, title, artist, album));
    }

    private <F extends Fragment> F tab(Class<F> type) {
        return TestSupport.fragment(main.getSupportFragmentManager(), type);
    }

    private RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private List<String> rows(Fragment fragment) {
        List<String> rows = new ArrayList<>();
        for (List<String> row : TestSupport.rows(list(fragment))) {
            rows.add(String.join(" | ", row));
        }
        return rows;
    }

    /**
     * A sorted copy, so the group tabs can be checked without depending on their display order.
     */
    private List<String> sortedRows(Fragment fragment) {
        List<String> rows = rows(fragment);
        Collections.sort(rows);
        return rows;
    }

    /**
     * Clicks the first view whose text, or whose content description, matches, as chosen by flags.
     * It throws if nothing matches. It then idles 100 ms so the click's posted work runs.
     */
    private static void click(View root, CharSequence text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, flags);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void startOpensMainScreenWithScannedSongs() {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(asList("Song", "Album", "Artist", "Playlists", "Folder"), titles);
        // Rows are ordered by title, not by file-writing order (b.wav was written first).
        // Durations are formatted as m:ss, so 3 seconds shows as 0:03.
        assertEquals(asList("Apricot | Milo Brandt | 0:02", "Blue Harbour | Ana Reyes | 0:03",
                "Morning Light | Ana Reyes | 0:01"), rows(tab(SongListFragment.class)));
        // Before anything plays, the bottom bar's two texts are empty.
        assertEquals(asList("", ""), TestSupport.texts(main.findViewById(R.id.bottom_music_view)));
    }

    @Test
    public void tappingSongPlaysItHighlightsRowAndFillsBottomBar() {
        RecyclerView list = list(tab(SongListFragment.class));
        // Position 1 is Blue Harbour. The first tap plays it. A second tap on the same row pauses
        // it and leaves the row highlighted.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(main.mPlayService.isPlaying());
        assertEquals(asList(false, true, false), highlights(list));
        assertEquals(asList("Blue Harbour", "Ana Reyes"), TestSupport.texts(main.findViewById(R.id.bottom_music_view)));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(main.mPlayService.isPlaying());
        assertEquals(asList(false, true, false), highlights(list));
    }

    @Test
    public void restoredSongTabFollowsPlayback() {
        // Recreates a second activity, then plays index 2 (Morning Light) from the song tab
        // adapter's own data. The recreated song tab must highlight row 2.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        main = controller.recreate().get();
        TestSupport.settle();
        PlayList playList = new PlayList();
        playList.setSongs(((SongListAdapter) list(tab(SongListFragment.class)).getAdapter()).getData());
        main.mPlayService.play(playList, 2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(asList(false, false, true), highlights(list(tab(SongListFragment.class))));
    }

    private List<Boolean> highlights(RecyclerView list) {
        int accent = ContextCompat.getColor(main, R.color.colorAccent);
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ItemSongListBinding row = ((BaseBindingViewHolder<ItemSongListBinding>)
                    list.findViewHolderForAdapterPosition(i)).getBinding();
            // A row counts as lit when its title uses the accent colour, and the next assertion
            // requires its animation to be visible exactly then.
            boolean lit = row.tvSongName.getCurrentTextColor() == accent;
            assertEquals(lit, row.animationView.getVisibility() == View.VISIBLE);
            out.add(lit);
        }
        return out;
    }

    @Test
    public void groupTabsListWhatScanFound() {
        // Coastlines holds b.wav and m.wav, giving 2 songs. Folders group by directory path, so
        // Live is listed as its own entry with 1 song.
        assertEquals(asList("Coastlines | 2 songs", "Orchard | 1 songs"), sortedRows(tab(AlbumFragment.class)));
        assertEquals(asList("Ana Reyes | 2 songs", "Milo Brandt | 1 songs"), sortedRows(tab(ArtistFragment.class)));
        assertEquals(asList(music.getPath() + " | 2 songs", music.getPath() + "/Live | 1 songs"),
                sortedRows(tab(FolderFragment.class)));

        PlayListFragment lists = tab(PlayListFragment.class);
        TextView likes = lists.getView().findViewById(R.id.tv_like_number);
        TextView title = lists.getView().findViewById(R.id.tv_play_list);
        // The likes count starts at 0, and marking a.wav as a favourite raises it to 1.
        assertEquals("0 songs", likes.getText().toString());
        new PlayDetailsViewModel().toggleSongFavorite(new File(music, "a.wav").getPath());
        // The new-list button is found by content description and the dialog's OK by text. Saving
        // "Road trip" and settling adds one empty playlist, shown as Playlist(1) and as a single
        // row.
        click(lists.getView(), main.getString(R.string.new_song_list), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View dialog = lists.getChildFragmentManager().findFragmentByTag("addPlayListDialog").getView();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Road trip");
        click(dialog, main.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        TestSupport.settle();
        assertEquals("1 songs", likes.getText().toString());
        assertEquals("Playlist(1)", title.getText().toString());
        assertEquals(asList("Road trip | 0 songs"), rows(lists));
    }
}
