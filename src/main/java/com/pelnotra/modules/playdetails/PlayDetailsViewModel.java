/*
 * Keeps the favorite flag of one song path. Loading and toggling both run on the app's disk
 * executor, and each ends by querying the favorite row again and posting whether it exists to
 * mObservableFavorite. Posting from the background thread is what lets observers on the main
 * thread receive the value.
 */
package com.pelnotra.modules.playdetails;

import androidx.lifecycle.MutableLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;

public class PlayDetailsViewModel extends BaseViewModel {

    private final AppDatabase database;
    /**
     * True when a favorite row exists for the last path queried; empty until the first load.
     */
    public MutableLiveData<Boolean> mObservableFavorite = new MutableLiveData<>();

    public PlayDetailsViewModel() {
        database = App.getDatabase();
    }

    public void loadSongFavorite(String songPath) {
        App.getAppExecutors().diskIO().execute(() -> queryFavorite(songPath));
    }

    public void toggleSongFavorite(String songPath) {
        App.getAppExecutors().diskIO().execute(() -> updateSongFavorite(songPath));
    }

    private void queryFavorite(String songPath) {
        Song favoriteSong = database.songDao().loadFavorite(songPath, true);
        mObservableFavorite.postValue(favoriteSong != null);
    }

    private void updateSongFavorite(String songPath) {
        database.songDao().updateSong(songPath);
        // Reads back after the update so the posted value shows what the database holds, not an
        // assumed flip.
        Song favoriteSong = database.songDao().loadFavorite(songPath, true);
        mObservableFavorite.postValue(favoriteSong != null);
    }
}
