/*
 * Robolectric test of the album, artist and folder tabs of MainActivity. It writes three one-song
 * subfolders with distinct album, artist and folder, so each tab has one group per song. For each
 * tab it opens the group's detail screen, then uses the group's bottom sheet to play all, add to
 * the "Mix" playlist through PlayListActivity, and delete. The delete removes the file and returns
 * Mix to 0 songs, so each pass starts from the same playlist state. The After method destroys the
 * service started by MainActivity.
 */
package com.pelnotra.modules.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.TestSupport;
import com.pelnotra.app.App;
import com.pelnotra.bean.PlayList;
import com.pelnotra.modules.album.AlbumFragment;
import com.pelnotra.modules.allsong.AllSongsViewModel;
import com.pelnotra.modules.allsong.BottomPlayListDialog;
import com.pelnotra.modules.artist.ArtistFragment;
import com.pelnotra.modules.listdetails.ListDetailsActivity;
import com.pelnotra.modules.main.MainActivity;
import com.pelnotra.modules.playlist.PlayListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GroupTabsTest {
    private MainActivity main;

    @After
    public void stop() {
        main.mPlayService.onDestroy();
    }

    /**
     * Finds a group's position by name in the adapter's data; returns -1 when the group is gone.
     */
    private static int row(RecyclerView list, String name) {
        List<PlayList> groups = ((BaseQuickAdapter<PlayList, ?>) list.getAdapter()).getData();
        return groups.stream().map(PlayList::getName).collect(Collectors.toList()).indexOf(name);
    }

    /**
     * Opens the row's more sheet and taps one of its actions; the 100 ms idles give the dialog
     * time to show and the action's posts time to run.
     */
    private static void more(Fragment tab, RecyclerView list, int row, int action) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        TestSupport.fragment(tab.getChildFragmentManager(), BottomPlayListDialog.class).getDialog()
                .findViewById(action).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void eachGroupTabOpensListPlaysAddsToPlaylistAndDeletes() throws Exception {
        File music = TestSupport.musicDir();
        String[][] songs = {{"P", "Pia", "Plum"}, {"Q", "Quinn", "Quince"}, {"R", "Rae", "Rye"}};
        for (String[] s : songs) {
            TestSupport.registerMedia(TestSupport.writeWav(new File(music, s[0]), "s.wav", 2, 8000, s[0], s[1], s[2]));
        }
        // Mix is created before MainActivity starts, so it is row 0 in the playlist picker.
        new AllSongsViewModel().insertPlayList("Mix");
        main = TestSupport.startMain();
        List<Class<? extends Fragment>> tabs = Arrays.asList(AlbumFragment.class, ArtistFragment.class,
                FolderFragment.class);
        // Expected group names per tab: album "Plum", artist "Quinn", and the full path of folder
        // R.
        String[] names = {"Plum", "Quinn", new File(music, "R").getPath()};
        for (int i = 0; i < 3; i++) {
            Fragment tab = TestSupport.fragment(main.getSupportFragmentManager(), tabs.get(i));
            RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
            File file = new File(music, songs[i][0] + "/s.wav");
            int row = row(list, names[i]);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(ListDetailsActivity.class.getName(), open.getComponent().getClassName());
            // The type extra is i+1: 1 for albums, 2 for artists, 3 for folders.
            assertEquals(i + 1, open.getIntExtra("play_list_type", 0));
            assertEquals(names[i], open.getStringExtra("play_list_name"));

            more(tab, list, row, R.id.tv_play_all);
            assertEquals(file.getPath(), main.mPlayService.getPlayingSong().getPath());

            more(tab, list, row, R.id.iv_add_playlist);
            ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
            PlayListActivity picker = Robolectric.buildActivity(PlayListActivity.class, pick.intent).setup().get();
            TestSupport.settle();
            ((RecyclerView) picker.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView
                    .performClick();
            // The picker's result is passed back by hand, because Robolectric does not deliver it
            // between separately built activities.
            shadowOf(main).callOnActivityResult(pick.requestCode, shadowOf(picker).getResultCode(),
                    shadowOf(picker).getResultIntent());
            TestSupport.settle();
            // Packs two numbers into one check: link count times 10 plus the stored song count, so
            // 11 means exactly one link and a stored count of 1.
            assertEquals(11, (int) TestSupport.onDisk(() -> App.getDatabase().listAndSongDao()
                    .loadPlayListCount("Mix") * 10 + App.getDatabase().playListDao().loadPlayList("Mix").getNumOfSongs()));

            more(tab, list, row, R.id.tv_delete_playlist);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.settle();
            // Deleting a group removes the song file from disk, removes the group row and drops
            // the song from Mix again.
            assertFalse(file.exists());
            assertEquals(-1, row(list, names[i]));
            assertEquals(0, (int) TestSupport.onDisk(() -> App.getDatabase().playListDao().loadPlayList("Mix")
                    .getNumOfSongs()));
        }
    }
}
