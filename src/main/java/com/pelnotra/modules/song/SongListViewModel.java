/*
 * Exposes the song list from the app database's song DAO as LiveData. loadSongs adds the DAO's
 * LiveData as a source of mObservableSongs, and each list it emits is posted on. Observers
 * therefore also see later changes in the database.
 */
package com.pelnotra.modules.song;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;

import java.util.List;

/**
 * 歌曲列表
 */
public class SongListViewModel extends BaseViewModel {

    public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();
    private final AppDatabase database = App.getDatabase();


    private void postSongs(List<Song> songs) {
        mObservableSongs.postValue(songs);
    }

    /**
     * 加载列表
     */
    public void loadSongs() {
        LiveData<List<Song>> songs = database.songDao().loadSongs();
        mObservableSongs.addSource(songs, this::postSongs);
    }

}
