/*
 * Robolectric tests that run the grouping, playlist, favorite and search view models against the
 * app database, seeded with three songs. setUp queues the insert on the disk executor and
 * subscribes to the shared playlist LiveData, so the value can be read later without a lifecycle
 * owner. Each test calls view-model methods, then waits with TestSupport.settle before it reads
 * LiveData values. The lists and titles helpers turn those values into sorted strings, so the
 * assertions do not depend on the order rows come back in.
 */
package com.pelnotra.modules.allsong;

import static org.junit.Assert.*;

import androidx.lifecycle.LiveData;

import com.pelnotra.TestSupport;
import com.pelnotra.app.App;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.modules.listdetails.ListDetailsViewModel;
import com.pelnotra.modules.playdetails.PlayDetailsViewModel;
import com.pelnotra.modules.search.SearchViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class AllSongsViewModelTest {
    private final AllSongsViewModel vm = new AllSongsViewModel();
    /**
     * The three songs overlap so that every grouping gives unequal counts: albums First holds
     * Alpha and Gamma and Second holds Beta; artists Ann 2 and Bob 1; folders /m/sub 2 and /m 1.
     */
    private final List<Song> songs = Arrays.asList(song("Alpha", "Ann", "First", "/m"),
            song("Beta", "Ann", "Second", "/m/sub"), song("Gamma", "Bob", "First", "/m/sub"));

    private static Song song(String title, String artist, String album, String folder) {
        Song song = new Song();
        // The path is folder plus title, for example "/m/sub/Beta.wav", so each test song has its
        // own path; ListAndSong links and favorites are keyed by this string.
        song.setPath(folder + "/" + title + ".wav");
        song.setTitle(title);
        song.setArtist(artist);
        song.setAlbum(album);
        song.setFolder(folder);
        return song;
    }

    @Before
    public void setUp() {
        // The insert runs on the disk executor rather than the test thread, so the rows are only
        // guaranteed to be present after a later settle call.
        App.getAppExecutors().diskIO().execute(() -> App.getDatabase().songDao().insertSongs(songs));
        // An observer keeps the LiveData active, since derived or database-backed LiveData updates
        // only while it is observed.
        observe(vm.mObservablePlayLists);
    }

    /**
     * Registers a no-op observeForever observer and returns the same LiveData, so a call can wrap
     * a field inline; the observer is never removed.
     */
    private static <T> LiveData<T> observe(LiveData<T> data) {
        data.observeForever(value -> {
        });
        return data;
    }

    private String lists() {
        // Settling first lets pending disk work and main-thread posts finish before getValue is
        // read; a null value here would throw.
        TestSupport.settle();
        // TreeSet sorts by string comparison, which is why "/m/sub:2" comes before "/m:1": '/'
        // (0x2F) sorts below ':' (0x3A).
        TreeSet<String> out = new TreeSet<>();
        for (PlayList list : vm.mObservablePlayLists.getValue()) {
            out.add(list.getName() + ":" + list.getNumOfSongs());
        }
        return out.toString();
    }

    private static String titles(LiveData<List<Song>> data) {
        // Titles are sorted and duplicates collapse into one entry; unlike lists(), this does not
        // settle, so the caller must do so first.
        TreeSet<String> out = new TreeSet<>();
        for (Song song : data.getValue()) {
            out.add(song.getTitle());
        }
        return out.toString();
    }

    @Test
    public void groupsByAlbumArtistAndFolder() {
        // All three load methods write into the same mObservablePlayLists, so each assertion sees
        // only the grouping loaded just before it.
        vm.loadAlbumPlayList();
        assertEquals("[First:2, Second:1]", lists());
        vm.loadArtistPlayList();
        assertEquals("[Ann:2, Bob:1]", lists());
        vm.loadFolderPlayList();
        assertEquals("[/m/sub:2, /m:1]", lists());
    }

    @Test
    public void playListCreateCountRenameDelete() {
        vm.loadPlayLists();
        // A new playlist starts at 0 songs; the two links are inserted next, and
        // updatePlayList("Mix") is called before the count is expected to read 2.
        vm.insertPlayList("Mix");
        assertEquals("[Mix:0]", lists());
        vm.insertPlayLists(Arrays.asList(new ListAndSong("Mix", songs.get(0).getPath()),
                new ListAndSong("Mix", songs.get(2).getPath())));
        vm.updatePlayList("Mix");
        assertEquals("[Mix:2]", lists());

        // The two-argument form renames the playlist; the detail view model then finds both links
        // under "Road", which shows the links follow the new name.
        vm.updatePlayList("Mix", "Road");
        assertEquals("[Road:2]", lists());
        ListDetailsViewModel details = new ListDetailsViewModel();
        observe(details.mObservableListAndSongs);
        details.loadSongPath("Road");
        TestSupport.settle();
        assertEquals(2, details.mObservableListAndSongs.getValue().size());

        // After deletion, re-creating "Road" and recounting gives 0, so the earlier links did not
        // survive the delete.
        vm.deletePlayList(vm.mObservablePlayLists.getValue().get(0));
        assertEquals("[]", lists());
        vm.insertPlayList("Road");
        vm.updatePlayList("Road");
        assertEquals("[Road:0]", lists());
    }

    @Test
    public void favoriteToggleIsStoredAndCounted() {
        PlayDetailsViewModel details = new PlayDetailsViewModel();
        observe(details.mObservableFavorite);
        observe(vm.mObservableFavorites);
        vm.loadSongsByFavorite();
        String path = songs.get(1).getPath();
        details.loadSongFavorite(path);
        TestSupport.settle();
        assertEquals(false, details.mObservableFavorite.getValue());
        assertEquals(0, (int) vm.mObservableFavorites.getValue());
        // Two toggles on the same path: the first turns the favorite on and the count goes to 1,
        // the second turns it off and the count goes back to 0.
        for (boolean on : new boolean[]{true, false}) {
            details.toggleSongFavorite(path);
            TestSupport.settle();
            assertEquals(on, details.mObservableFavorite.getValue());
            assertEquals(on ? 1 : 0, (int) vm.mObservableFavorites.getValue());
        }
    }

    @Test
    public void searchesByTitleAlbumAndArtist() {
        SearchViewModel search = new SearchViewModel();
        // Matching is by substring and ignores case: "PH" matches only Alpha, "irs" matches album
        // First (Alpha, Gamma), and "o" matches only artist Bob (Gamma).
        search.searchSongsByTitle("PH");
        search.searchSongsByAlbum("irs");
        search.searchSongsByArtist("o");
        TestSupport.settle();
        assertEquals("[Alpha]", titles(search.mObservableTitleSongs));
        assertEquals("[Alpha, Gamma]", titles(search.mObservableAlbumSongs));
        assertEquals("[Gamma]", titles(search.mObservableArtistSongs));
    }
}
