/*
 * Drives the per-song bottom sheet of the song list against three WAV files on disk. The actions
 * are play next, add to queue, add to a playlist through PlayListActivity, song details, ringtone
 * with and without write-settings access, and delete. Each action goes through tap, which opens
 * the sheet for one row and clicks one of its views. Results are read back from the play service
 * queue, the playlist counts in the database, MediaStore, RingtoneManager and the file system. All
 * steps share one queue, one database and one set of files, so later expectations depend on
 * earlier ones.
 */
package com.pelnotra.modules.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.R;
import com.pelnotra.TestSupport;
import com.pelnotra.app.App;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.Song;
import com.pelnotra.modules.allsong.AllSongsViewModel;
import com.pelnotra.modules.main.MainActivity;
import com.pelnotra.modules.playlist.PlayListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BottomSongDialogTest {
    private MainActivity main;
    private RecyclerView list;

    @After
    public void stop() {
        main.mPlayService.onDestroy();
    }

    /**
     * The sheet is a BottomSongDialog in SongListFragment's child fragment manager; the first 100
     * ms idle lets it attach after the more icon click, the second lets the chosen action's posted
     * work finish.
     */
    private void tap(int row, int id) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        TestSupport.fragment(TestSupport.fragment(main.getSupportFragmentManager(), SongListFragment.class)
                .getChildFragmentManager(), BottomSongDialog.class).getDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static String titles(List<Song> songs) {
        return songs.stream().map(Song::getTitle).collect(Collectors.toList()).toString();
    }

    /**
     * Packs two numbers into one: the playlist's stored song count times ten plus its link rows.
     * So 11 means one and one, and 0 means both are zero.
     */
    private int count(String name) throws Exception {
        return TestSupport.onDisk(() -> App.getDatabase().playListDao().loadPlayList(name).getNumOfSongs()
                * 10 + App.getDatabase().listAndSongDao().loadPlayListCount(name));
    }

    /**
     * Switches the write-settings app-op for this package and uid; the ringtone steps below run
     * once with it errored and once allowed.
     */
    private void writeSettings(int mode) {
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), main.getPackageName(), mode);
    }

    @Test
    public void sheetQueuesAddsToPlaylistShowsDetailsSetsRingtoneAndDeletes() throws Exception {
        File dir = TestSupport.musicDir();
        for (String t : new String[]{"Alpha", "Bravo", "Charlie"}) {
            TestSupport.registerMedia(TestSupport.writeWav(dir, t + ".wav", 2, 8000, t, "A", "B"));
        }
        main = TestSupport.startMain();
        list = TestSupport.fragment(main.getSupportFragmentManager(), SongListFragment.class).getView()
                .findViewById(R.id.recyclerView);
        // Playing row 0 makes the queue Alpha, Bravo, Charlie, with Alpha current.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(2, R.id.tv_play_next);
        tap(1, R.id.iv_add_queue);
        // Play next on row 2 puts Charlie right after Alpha, giving Alpha, Charlie, Bravo,
        // Charlie; add to queue on row 1 then appends Bravo.
        assertEquals("[Alpha, Charlie, Bravo, Charlie, Bravo]", titles(main.mPlayService.getPlayList().getSongs()));

        // The list must exist before the picker opens so that it is row 0 there.
        new AllSongsViewModel().insertPlayList("Mix");
        tap(2, R.id.tv_add_playlist);
        PlayListActivity picker = Robolectric.buildActivity(PlayListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        ((RecyclerView) picker.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView
                .performClick();
        TestSupport.settle();
        assertTrue(picker.isFinishing());
        assertEquals(main.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        // After the tap the picker finishes with a success toast, and Mix holds count 1 and one
        // link row.
        assertEquals(11, count("Mix"));

        tap(2, R.id.iv_song_info);
        // The details dialog is found by tag on the activity's fragment manager and must show the
        // file name.
        assertTrue(TestSupport.texts(main.getSupportFragmentManager().findFragmentByTag("songDetailsDialog")
                .getView()).contains("Charlie.wav"));

        writeSettings(AppOpsManager.MODE_ERRORED);
        // Without access, the ringtone action only sends the user to the write-settings screen.
        tap(2, R.id.tv_set_ringing);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // Gives Charlie a MediaStore audio row carrying its file path, so the retried action can
        // find the song by path.
        ContentValues scanned = new ContentValues();
        scanned.put(MediaStore.MediaColumns.DISPLAY_NAME, "Charlie.wav");
        Uri row = main.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, scanned);
        scanned.put(MediaStore.MediaColumns.DATA, new File(dir, "Charlie.wav").getPath());
        main.getContentResolver().update(row, scanned, null, null);
        // The result is RESULT_CANCELED, yet the ringtone is expected to become that row, so the
        // retry goes by the access now granted rather than by the result code.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(row.getLastPathSegment(), RingtoneManager.getActualDefaultRingtoneUri(main,
                RingtoneManager.TYPE_RINGTONE).getLastPathSegment());
        // Alpha has no MediaStore row, so the other ringtone control is expected to create a new
        // entry whose content has Alpha.wav's byte length.
        tap(0, R.id.iv_set_ringing);
        Uri tone = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE);
        assertNotEquals(row, tone);
        try (InputStream in = main.getContentResolver().openInputStream(tone)) {
            assertEquals(new File(dir, "Alpha.wav").length(), in.readAllBytes().length);
        }

        AllSongsViewModel lists = new AllSongsViewModel();
        lists.insertPlayList("Road");
        // Road is filled directly with row 2's path (Charlie), and updatePlayList is expected to
        // bring its stored count in line, giving 11 again.
        lists.insertPlayLists(Collections.singletonList(new ListAndSong("Road",
                ((SongListAdapter) list.getAdapter()).getData().get(2).getPath())));
        lists.updatePlayList("Road");
        TestSupport.settle();
        assertEquals(11, count("Road"));

        tap(2, R.id.tv_delete_song);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("[Alpha, Bravo]", titles(((SongListAdapter) list.getAdapter()).getData()));
        assertFalse(new File(dir, "Charlie.wav").exists());
        assertEquals(0, count("Mix"));
        assertEquals(0, count("Road"));
    }
}
