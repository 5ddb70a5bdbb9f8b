/*
 * Runs the three song searches used by SearchActivity on the app's disk executor. Each search
 * posts its result to its own LiveData. The activity chains the calls title, album, artist, one
 * after another.
 */
package com.pelnotra.modules.search;

import androidx.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;

import java.util.List;

/**
 * 搜索  ViewModel
 */
public class SearchViewModel extends BaseViewModel {

    /**
     * One stream per search field. Each carries the latest result list, which may be empty.
     */
    public MediatorLiveData<List<Song>> mObservableTitleSongs;
    public MediatorLiveData<List<Song>> mObservableAlbumSongs;
    public MediatorLiveData<List<Song>> mObservableArtistSongs;

    private final AppDatabase database;

    public SearchViewModel() {
        super();
        this.mObservableTitleSongs = new MediatorLiveData<>();
        this.mObservableAlbumSongs = new MediatorLiveData<>();
        this.mObservableArtistSongs = new MediatorLiveData<>();
        database = App.getDatabase();
    }

    private void loadAlbumSongs(String key) {
        // The key is wrapped in SQL LIKE % wildcards to match anywhere in the field: "rain"
        // becomes "%rain%".
        List<Song> songs = database.songDao().loadSongsBySearchAlbum("%" + key + "%");
        // postValue is used because this runs on the disk executor, not the main thread.
        mObservableAlbumSongs.postValue(songs);
    }

    private void loadArtistSongs(String key) {
        List<Song> songs = database.songDao().loadSongsBySearchArtist("%" + key + "%");
        mObservableArtistSongs.postValue(songs);
    }

    private void loadTitleSongs(String key) {
        List<Song> songs = database.songDao().loadSongsBySearchTitle("%" + key + "%");
        mObservableTitleSongs.postValue(songs);
    }

    /**
     * Returns at once; the result arrives later through mObservableAlbumSongs.
     */
    public void searchSongsByAlbum(String key) {
        App.getAppExecutors().diskIO().execute(() -> loadAlbumSongs(key));
    }

    public void searchSongsByArtist(String key) {
        App.getAppExecutors().diskIO().execute(() -> loadArtistSongs(key));
    }

    public void searchSongsByTitle(String key) {
        App.getAppExecutors().diskIO().execute(() -> loadTitleSongs(key));
    }
}
