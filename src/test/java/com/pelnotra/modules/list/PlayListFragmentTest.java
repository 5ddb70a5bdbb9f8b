/*
 * Robolectric test of the playlists tab: creating, refusing bad names, renaming, playing all,
 * deleting and opening favourites. The dialogs are reached through fixed view positions and
 * fragment lookups in the tab's child fragment manager. click() idles and settles after each tap,
 * so every assertion sees the finished database and UI work. The After method destroys the service
 * started by MainActivity.
 */
package com.pelnotra.modules.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.R;
import com.pelnotra.TestSupport;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.modules.favorite.FavoriteActivity;
import com.pelnotra.modules.main.AddPlayListDialog;
import com.pelnotra.modules.main.BottomMainPlayListDialog;
import com.pelnotra.modules.main.MainActivity;
import com.pelnotra.modules.main.PlayListAdapter;
import com.pelnotra.modules.playlist.PlayListViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlayListFragmentTest {
    private MainActivity main;
    private PlayListFragment tab;
    private RecyclerView list;

    @After
    public void stop() {
        main.mPlayService.onDestroy();
    }

    /**
     * Idles 200 ms of main-looper time and then settles, so dialogs show and database work
     * completes before the next lookup.
     */
    private void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        TestSupport.settle();
    }

    private String names() {
        return ((PlayListAdapter) list.getAdapter()).getData().stream().map(PlayList::getName)
                .collect(Collectors.toList()).toString();
    }

    /** Types a name into the open create/rename dialog and taps OK; returns the name it showed. */
    private String name(String text) {
        EditText name = TestSupport.fragment(tab.getChildFragmentManager(), AddPlayListDialog.class).getView()
                .findViewById(R.id.et_name);
        String shown = name.getText().toString();
        name.setText(text);
        // The OK button is the second child of the third child of the name field's parent.
        click(((ViewGroup) ((ViewGroup) name.getParent()).getChildAt(2)).getChildAt(1));
        return shown;
    }

    private void add(String text) {
        // The create control is the second child of the title's parent.
        click(((ViewGroup) tab.getView().findViewById(R.id.tv_play_list).getParent()).getChildAt(1));
        name(text);
    }

    private void more(int action) {
        // Acts on row 0 only, which is enough because the test keeps at most one playlist.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more));
        click(TestSupport.fragment(tab.getChildFragmentManager(), BottomMainPlayListDialog.class).getDialog()
                .findViewById(action));
    }

    @Test
    public void createRefusesEmptyAndTakenNamesRenamesPlaysAllDeletesOpensFavourites() throws Exception {
        File song = TestSupport.writeWav(TestSupport.musicDir(), "a.wav", 2, 8000, "Alpha", "A", "B");
        TestSupport.registerMedia(song);
        main = TestSupport.startMain();
        tab = TestSupport.fragment(main.getSupportFragmentManager(), PlayListFragment.class);
        list = tab.getView().findViewById(R.id.recyclerView);

        // A name of only whitespace is refused; the same dialog is still there, so name("Mix")
        // completes the creation without reopening it.
        add(" ");
        assertEquals(main.getString(R.string.input_no_null), ShadowToast.getTextOfLatestToast());
        name("Mix");
        // A duplicate name is refused with its own toast, and the list still holds one Mix.
        add("Mix");
        assertEquals(main.getString(R.string.play_list_existed), ShadowToast.getTextOfLatestToast());
        assertEquals("[Mix]", names());
        // Links the song so that play-all has something to play.
        new PlayListViewModel().insertPlayList(new ListAndSong("Mix", song.getPath()));
        more(R.id.tv_rename);
        // The rename dialog opens prefilled with the current name, which name() returns before
        // replacing it.
        assertEquals("Mix", name("Road"));
        assertEquals("[Road]", names());
        more(R.id.iv_play_all);
        assertEquals(song.getPath(), main.mPlayService.getPlayingSong().getPath());

        more(R.id.tv_delete_playlist);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("[]", names());

        // The favourites entry is the like-count's parent view, and clicking it starts
        // FavoriteActivity.
        click((View) tab.getView().findViewById(R.id.tv_like_number).getParent());
        assertEquals(FavoriteActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
