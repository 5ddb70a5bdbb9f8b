/*
 * Robolectric tests of ListDetailsActivity for album, artist, folder and playlist lists. setUp
 * creates songs Alpha and Gamma, grants storage, starts PlaybackService and taps scan in
 * ScanActivity so the songs reach the database. open() starts the detail screen from ScanActivity
 * and returns its title, which shows the name with the song count in brackets. The album test
 * covers batch add-to-queue, add-to-playlist, delete, tap to play or pause, random play and
 * search. The other test checks each list type and that deleting from a playlist only removes the
 * link.
 */
package com.pelnotra.modules.listdetails;

import static com.pelnotra.TestSupport.*;
import static com.pelnotra.modules.listdetails.ListDetailsActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnotra.R;
import com.pelnotra.app.App;
import com.pelnotra.bean.*;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.modules.scan.ScanActivity;
import com.pelnotra.modules.search.SearchActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ListDetailsActivityTest {
    private PlaybackService service;
    private ScanActivity scan;
    private ListDetailsActivity activity;
    private Song a, c;

    @Before
    public void setUp() throws Exception {
        a = song("Alpha", 3);
        c = song("Gamma", 3);
        grantStorage();
        service = startPlaybackService();
        scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.findViewById(R.id.tv_scan).performClick();
        settle();
    }

    /**
     * Builds the activity from the intent that actionStart recorded on ScanActivity; the returned
     * title looks like "First(2)".
     */
    private String open(int type, String name) {
        actionStart(scan, type, name, null);
        activity = Robolectric.buildActivity(ListDetailsActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        settle();
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /**
     * Idles before the lookup so the row exists and after the click so playback changes apply;
     * returns the tapped row's song name.
     */
    private String tap(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) row.findViewById(R.id.tv_song_name)).getText().toString();
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        settle();
    }

    /**
     * Confirms the delete dialog and returns the new title, whose bracketed count shows how many
     * songs remain.
     */
    private String deleteChecked() {
        activity.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /**
     * Writes playlist Mix with a stored count of 2 and links to both songs directly on the disk
     * thread, bypassing the UI.
     */
    private void mix() throws Exception {
        PlayList mix = new PlayList();
        mix.setName("Mix");
        mix.setNumOfSongs(2);
        onDisk(() -> {
            App.getDatabase().playListDao().insertPlayList(mix);
            App.getDatabase().listAndSongDao().insertPlayLists(Arrays.asList(new ListAndSong("Mix", a.getPath()),
                    new ListAndSong("Mix", c.getPath())));
            return null;
        });
    }

    private int mixCount() throws Exception {
        return onDisk(() -> App.getDatabase().playListDao().loadPlayList("Mix").getNumOfSongs());
    }

    @Test
    public void albumListBatchPlaysRandomAndSearch() throws Exception {
        mix();
        assertEquals("First(2)", open(TYPE_ALBUM, "First"));
        // The service's queue list is captured here and read again after the batch actions below.
        List<Song> queue = service.getPlayList().getSongs();
        menu(R.id.action_batch);
        String checked = tap(0);
        // In batch mode, the first tap checks a row, and adding to the queue puts that song at the
        // front.
        activity.findViewById(R.id.iv_add_queue).performClick();
        assertEquals(checked, queue.get(0).getTitle());
        menu(R.id.action_batch);
        activity.findViewById(R.id.iv_add_playlist).performClick();
        assertEquals(2, queue.size());
        menu(R.id.action_batch);
        // Deleting the checked album song removes its file and lowers Mix's stored count from 2 to
        // 1.
        assertEquals("First(1)", deleteChecked());
        assertFalse(new File(queue.get(0).getPath()).exists());
        assertEquals(1, mixCount());

        // Outside batch mode, a tap plays the row and a second tap pauses it.
        assertEquals(tap(0), service.getPlayingSong().getTitle());
        tap(0);
        assertFalse(service.isPlaying());
        menu(R.id.action_random);
        assertTrue(service.isPlaying());
        // Random play restarts playback with a queue of the one remaining album song.
        assertEquals(1, service.getPlayList().getSongs().size());
        menu(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTypeLoadsAndPlaylistDeleteOnlyUnlinks() throws Exception {
        assertEquals("Ann(2)", open(TYPE_ARTIST, "Ann"));
        assertEquals(musicDir() + "(2)", open(TYPE_FOLDER, musicDir().getPath()));
        mix();
        assertEquals("Mix(2)", open(TYPE_DEFAULT, "Mix"));
        menu(R.id.action_batch);
        tap(0);
        assertEquals("Mix(1)", deleteChecked());
        // Deleting from a playlist (TYPE_DEFAULT) only unlinks songs: both files stay on disk and
        // only Mix's count drops.
        assertTrue(new File(a.getPath()).exists() && new File(c.getPath()).exists());
        assertEquals(1, mixCount());
        menu(R.id.action_batch);
        tap(0);
        assertEquals("Mix(0)", deleteChecked());
        // When the list is empty, it shows a single row with the empty-list text.
        assertEquals(Arrays.asList(Arrays.asList(activity.getString(R.string.empty_list))), rows(activity.findViewById(R.id.recyclerView)));
    }
}
