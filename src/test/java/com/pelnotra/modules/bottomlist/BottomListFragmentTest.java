/*
 * Robolectric test of the bottom-sheet queue list opened from FavoriteActivity's bottom music bar,
 * backed by a started PlaybackService holding three songs. It first opens the sheet on an activity
 * that is only created and started, taps clear there and checks the queue survives. It then opens
 * the sheet from a fully set-up activity and checks tapping, deleting rows, cycling the play mode
 * and clearing the queue. The sheet field holds the dialog's root view, which row() and count()
 * read after the main looper is idled.
 */
package com.pelnotra.modules.bottomlist;

import static com.pelnotra.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.modules.favorite.FavoriteActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BottomListFragmentTest {
    private View sheet;

    /**
     * Idling the main looper first lets the RecyclerView lay out pending adapter changes; without
     * it the view holder lookup can return null.
     */
    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) sheet.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String count() {
        // Keeps only the digits of the sheet's first text, so whatever label surrounds the song
        // count is ignored.
        return texts(sheet).get(0).replaceAll("\\D", "");
    }

    @Test
    public void tapPlaysDeleteRemovesModeAndClearWork() throws Exception {
        PlayList playList = new PlayList();
        playList.setSongs(Arrays.asList(song("a", 3), song("b", 3), song("c", 3)));
        PlaybackService service = startPlaybackService();
        service.play(playList, 0);
        // The activity is created and started but not resumed, unlike the one built with setup()
        // further down.
        FavoriteActivity early = Robolectric.buildActivity(FavoriteActivity.class).create().start().get();
        ((ViewGroup) ((ViewGroup) early.findViewById(R.id.bottom_music_view)).getChildAt(1)).getChildAt(3).performClick();
        early.getSupportFragmentManager().executePendingTransactions();
        settle();
        ((ViewGroup) ((BottomListFragment) early.getSupportFragmentManager().findFragmentByTag("bottomListFragment"))
                .getDialog().findViewById(R.id.iv_play_mode).getParent()).getChildAt(2).performClick();
        // Clearing from the sheet of the non-resumed activity leaves all three songs in the
        // service queue.
        assertEquals(3, service.getPlayList().getSongs().size());
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        settle();
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.bottom_music_view)).getChildAt(1)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = ((BottomListFragment) activity.getSupportFragmentManager().findFragmentByTag("bottomListFragment"))
                .getDialog().findViewById(R.id.recyclerView).getRootView();
        assertEquals("3", count());
        // Tapping row 2 switches playback to "c"; tapping the same row again pauses it instead of
        // restarting it.
        row(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c", service.getPlayingSong().getTitle());
        assertTrue(service.isPlaying());
        row(2).performClick();
        assertFalse(service.isPlaying());

        // Deleting row 0 ("a") moves "b" to the front while "c" keeps playing, and the header
        // count drops to 2.
        row(0).findViewById(R.id.iv_delete).performClick();
        assertEquals("b", service.getPlayList().getSongs().get(0).getTitle());
        assertEquals("c", service.getPlayingSong().getTitle());
        assertEquals("2", count());
        sheet.findViewById(R.id.iv_play_mode).performClick();
        // One tap on the mode button moves the queue's play mode to 1.
        assertEquals(1, service.getPlayList().getPlayMode());
        service.play();
        assertTrue(service.isPlaying());
        ((ViewGroup) sheet.findViewById(R.id.iv_play_mode).getParent()).getChildAt(2).performClick();
        // Clearing (third child beside the mode button) empties the queue, stops playback, makes
        // play() return false and blanks both texts of the bottom bar.
        assertTrue(service.getPlayList().getSongs().isEmpty());
        assertEquals("0", count());
        assertFalse(service.isPlaying());
        assertFalse(service.play());
        assertEquals(Arrays.asList("", ""), texts(activity.findViewById(R.id.bottom_music_view)));
    }
}
