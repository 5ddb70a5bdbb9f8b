/*
 * Loads play lists and updates their song membership for PlayListActivity. Reads come from a
 * database LiveData that is relayed through a MediatorLiveData the activity observes. Writes run
 * on the app's disk executor so they stay off the main thread.
 */
package com.pelnotra.modules.playlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;

import java.util.List;

/**
 * 播放列表  ViewModel
 */
public class PlayListViewModel extends BaseViewModel {

    /**
     * Stays empty until loadPlayLists adds the database query as its source.
     */
    public MediatorLiveData<List<PlayList>> mObservablePlayLists;
    private final AppDatabase database;

    public PlayListViewModel() {
        super();
        mObservablePlayLists = new MediatorLiveData<>();
        database = App.getDatabase();
    }

    private void insertListAndSong(ListAndSong listAndSong) {
        database.listAndSongDao().insertPlayList(listAndSong);
    }

    private void postPlayLists(List<PlayList> playLists) {
        mObservablePlayLists.postValue(playLists);
    }

    /**
     * Recomputes the stored song count from the pairing table rather than adding one. Because of
     * this, a repeated call still leaves the count correct.
     */
    private void refreshPlayListCount(String name) {
        int count = database.listAndSongDao().loadPlayListCount(name);
        database.playListDao().updatePlayList(count, name);
    }

    public void insertPlayList(ListAndSong listAndSong) {
        App.getAppExecutors().diskIO().execute(() -> insertListAndSong(listAndSong));
    }

    /**
     * Each call adds a new query as a source. Every emission from it is reposted to the observed
     * LiveData.
     */
    public void loadPlayLists() {
        LiveData<List<PlayList>> liveData = database.playListDao().loadPlayLists();
        mObservablePlayLists.addSource(liveData, this::postPlayLists);
    }

    public void updatePlayList(String name) {
        App.getAppExecutors().diskIO().execute(() -> refreshPlayListCount(name));
    }
}
