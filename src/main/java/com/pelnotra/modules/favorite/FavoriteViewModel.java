/*
 * Turns the database's favorite-song query into mObservableSongs, which the favorites screen
 * observes after calling loadSongsByFavorite.
 */
package com.pelnotra.modules.favorite;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;

import java.util.List;

public class FavoriteViewModel extends BaseViewModel {

    /**
     * Looked up from App once, when the view model is built.
     */
    private final AppDatabase database;
    public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();

    public FavoriteViewModel() {
        database = App.getDatabase();
    }

    public void loadSongsByFavorite() {
        LiveData<List<Song>> songsLiveData = database.songDao().loadSongsByFavorite(true);
        // Each change of the query result is passed on through postValue, so observers get the
        // list on the main thread.
        mObservableSongs.addSource(songsLiveData, this::publishSongs);
    }

    private void publishSongs(List<Song> songs) {
        mObservableSongs.postValue(songs);
    }
}
