/*
 * Robolectric test of PlayDetailsActivity opened by an ACTION_VIEW intent. Setup writes a.wav with
 * a matching .lrc lyric file, registers a fake content provider under "media", starts the playback
 * service, runs a scan, and opens the file URI. The test checks that playback started, swipes
 * between the photo and the lyrics, seeks, and taps each control by its content description.
 * Finally it opens a content URI from a second provider authority and checks the playing song.
 */
package com.pelnotra.modules.playdetails;

import static com.pelnotra.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.pelnotra.R;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.modules.equalizer.EqualizerActivity;
import com.pelnotra.modules.playlist.PlayListActivity;
import com.pelnotra.modules.scan.ScanActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayDetailsActivityTest {
    private PlaybackService service;
    private PlayDetailsActivity activity;

    /** The device's MediaStore: a row for the path looked up. */
    public static class Media extends ContentProvider {
        public Cursor query(Uri u, String[] columns, String s, String[] args, String o) {
            if (columns == null) { // a sharing app's provider: name and size only
                MatrixCursor shared = new MatrixCursor(new String[]{"_display_name", "_size"});
                shared.addRow(new Object[]{"b.wav", 10});
                return shared;
            }
            // Builds the row in whatever column order the caller asked for, with args[0] as the
            // first value. MatrixCursor.addRow throws if the projection's length differs from the
            // eight values given.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{args[0], "a", "Ann", "First", 0, 3000, "a.wav", 0});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void view() throws Exception {
        String a = song("a", 3).getPath();
        java.nio.file.Files.write(new File(musicDir(), "a.lrc").toPath(), "[00:01.00]line".getBytes());
        grantStorage();
        Robolectric.buildContentProvider(Media.class).create("media");
        service = startPlaybackService();
        // Runs a scan from the scan screen and settles so it finishes before the detail screen
        // opens.
        Robolectric.buildActivity(ScanActivity.class).setup().get().findViewById(R.id.tv_scan).performClick();
        settle();
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file://" + a), "audio/wav");
        // Resolving through the package manager, instead of naming the class, makes the test use
        // whichever activity handles an audio/wav view intent.
        intent.setComponent(intent.resolveActivity(app().getPackageManager()));
        activity = Robolectric.buildActivity(PlayDetailsActivity.class, intent).setup().get();
        settle();
    }

    private void tap(int description) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(description),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        settle();
    }

    /**
     * Sends down, move and up events (action codes 0, 2, 1) from x 200 to toX at y 100, then
     * returns the photo's visibility.
     */
    private int swipe(float toX) {
        View view = activity.findViewById(R.id.fl_lrc);
        for (int[] e : new int[][]{{0, 200}, {2, (int) toX}, {1, (int) toX}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, e[0] * 10, e[0], e[1], 100, 0));
        }
        return activity.findViewById(R.id.iv_photo).getVisibility();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void viewIntentPlaysFileAndEachControlWorks() throws Exception {
        assertEquals("a.wav" + true, service.getPlayingSong().getDisplayName() + service.isPlaying());
        // Swiping left to 20 hides the photo (INVISIBLE), and swiping right to 380 shows it again.
        assertEquals(View.INVISIBLE, swipe(20));
        assertEquals(View.VISIBLE, swipe(380));
        SeekBar bar = activity.findViewById(R.id.seek_bar);
        // Calls the listener directly as a user change to 1500, then idles so the seek reaches the
        // service.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 1500, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, service.getProgress());

        tap(R.string.pd_toggle_play);
        assertFalse(service.isPlaying());
        tap(R.string.pd_toggle_play);
        assertTrue(service.isPlaying());
        service.getPlayList().addSong(song("b", 3));
        tap(R.string.pd_next);
        assertEquals("b", service.getPlayingSong().getTitle());
        tap(R.string.pd_last);
        assertEquals("a", service.getPlayingSong().getTitle());
        // Each tap of the mode button moves the play list through modes 1, 2, then back to 0.
        for (int mode : new int[]{1, 2, 0}) {
            tap(R.string.pd_play_mode);
            assertEquals(mode, service.getPlayList().getPlayMode());
        }
        // The favourite button toggles between the pressed and normal icons, checked by the
        // resource each drawable was made from.
        for (int icon : new int[]{R.drawable.ic_play_favorite_pre, R.drawable.ic_play_favorite_nor}) {
            tap(R.string.pd_favorite);
            assertEquals(icon, shadowOf(((ImageView) activity.findViewById(R.id.iv_favorite)).getDrawable()).getCreatedFromResId());
        }

        tap(R.string.pd_share);
        // Share starts a chooser whose wrapped intent carries the file name as its text.
        assertEquals("a.wav", started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        tap(R.string.pd_add_play_list);
        assertEquals(PlayListActivity.class.getName(), started().getComponent().getClassName());
        tap(R.string.pd_play_list);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("bottomListFragment"));
        shadowOf(activity).clickMenuItem(R.id.action_equalizer);
        assertEquals(EqualizerActivity.class.getName(), started().getComponent().getClassName());

        // A second provider at "shared" answers a null projection with b.wav. Opening its content
        // URI leaves song "a" playing.
        Robolectric.buildContentProvider(Media.class).create("shared");
        Robolectric.buildActivity(PlayDetailsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("content://shared/b.wav"))).setup();
        settle();
        assertEquals("a", service.getPlayingSong().getTitle());
    }
}
