/*
 * Builds PlayList groups of songs by folder, album or artist, or loads saved playlists with their
 * songs, and publishes them through mObservablePlayLists; the favourite count goes through
 * mObservableFavorites. Public methods only hand the work to the disk IO executor, while the
 * private methods run the database queries there. Results are sent back with postValue so
 * observers receive them on the main thread. All grouping loaders share one LiveData, so the last
 * load to finish decides what observers see.
 */
package com.pelnotra.modules.allsong;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;
import com.pelnotra.data.dao.SongDao;
import com.pelnotra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AllSongsViewModel extends BaseViewModel {
    /**
     * Written by the folder, album and artist loaders and by loadPlayLists alike.
     */
    public MediatorLiveData<List<PlayList>> mObservablePlayLists = new MediatorLiveData<>();
    public MediatorLiveData<Integer> mObservableFavorites = new MediatorLiveData<>();

    private final AppDatabase database;

    public AllSongsViewModel() {
        this.database = App.getDatabase();
    }
    /**************************** Load database *************************/
    private void loadFolderGroups() {
        SongDao songDao = database.songDao();
        List<PlayList> folderLists = new ArrayList<>();
        List<String> folders = songDao.loadSongsFolder();
        if (folders == null || folders.size() <= 0) {
            return;
        }
        for (String folder : folders) {
            PlayList playList = new PlayList();
            List<Song> songs = songDao.loadSongsByFolder(folder);
            if (songs == null || songs.size() <= 0) {
                continue;
            }
            playList.setName(folder);
            playList.addSong(songs);
            folderLists.add(playList);
        }
        // postValue rather than setValue, because this runs on the disk IO thread.
        mObservablePlayLists.postValue(folderLists);
    }

    /**
     * Same pattern as the folder grouping, keyed by album; a missing album list leaves the last
     * posted value in place.
     */
    private void loadAlbumGroups() {
        SongDao songDao = database.songDao();
        List<PlayList> albumLists = new ArrayList<>();
        List<String> albums = songDao.loadSongsAlbum();
        if (albums == null || albums.size() <= 0) {
            return;
        }
        for (String album : albums) {
            PlayList playList = new PlayList();
            List<Song> songs = songDao.loadSongsByAlbum(album);
            if (songs == null || songs.size() <= 0) {
                continue;
            }
            playList.setName(album);
            playList.addSong(songs);
            albumLists.add(playList);
        }
        mObservablePlayLists.postValue(albumLists);
    }

    /**
     * Same pattern again, keyed by artist.
     */
    private void loadArtistGroups() {
        SongDao songDao = database.songDao();
        List<PlayList> artistLists = new ArrayList<>();
        List<String> artists = songDao.loadSongsArtist();
        if (artists == null || artists.size() <= 0) {
            return;
        }
        for (String artist : artists) {
            PlayList playList = new PlayList();
            List<Song> songs = songDao.loadSongsByArtist(artist);
            if (songs == null || songs.size() <= 0) {
                continue;
            }
            playList.setName(artist);
            playList.addSong(songs);
            artistLists.add(playList);
        }
        mObservablePlayLists.postValue(artistLists);
    }

    public void loadArtistPlayList() {
        // The loaders query the database synchronously, so they are only started through the
        // executor.
        App.getAppExecutors().diskIO().execute(() -> loadArtistGroups());
    }

    public void loadFolderPlayList() {
        App.getAppExecutors().diskIO().execute(() -> loadFolderGroups());
    }

    public void loadAlbumPlayList() {
        App.getAppExecutors().diskIO().execute(() -> loadAlbumGroups());
    }


    /**
     * Each new emission of the DAO's LiveData starts a background pass that fills in songs before
     * anything is posted.
     */
    public void loadPlayLists() {
        LiveData<List<PlayList>> observableList = database.playListDao().loadPlayLists();
        mObservablePlayLists.addSource(observableList,
                list -> App.getAppExecutors().diskIO().execute(() -> loadPlayListSongs(list)));

    }

    public void loadSongsByFavorite() {
        LiveData<List<Song>> favorites = database.songDao().loadSongsByFavorite(true);
        mObservableFavorites.addSource(favorites,
                list -> postFavoriteCount(list));
    }
    /**
     * A null list counts as 0 favourites.
     */
    private void postFavoriteCount(List<Song> list) {
        mObservableFavorites.postValue(list != null ? list.size() : 0);

    }
    /**************************** delete *****************************/
    public void deletePlayList(PlayList playList) {
        App.getAppExecutors().diskIO().execute(() -> deletePlayListFromDb(playList));
    }

    public void deleteSongs(List<Song> list) {
        App.getAppExecutors().diskIO().execute(() -> deleteSongsFromDb(list));
    }

    /****************************** update ***********************/
    public void updatePlayList(String playListName) {
        // Recomputes the playlist's size from its link rows and stores it back in the playlist
        // row.
        App.getAppExecutors().diskIO().execute(() -> refreshPlayListCount(playListName));
    }
    public void updatePlayList(String oldName, String newName) {
        App.getAppExecutors().diskIO().execute(() -> renamePlayList(oldName, newName));
    }
    /****************************** insert ***********************/
    public void insertPlayList(String playListName) {
        App.getAppExecutors().diskIO().execute(() -> insertPlayListToDb(playListName));
    }

    public void insertPlayLists(List<ListAndSong> list) {
        App.getAppExecutors().diskIO().execute(() -> insertPlayListSongs(list));
    }

    /*************************** RUN ON MAIN THREAD **********************/
    private void postPlayLists(List<PlayList> list) {
        mObservablePlayLists.postValue(list);
    }

    /*************************** RUN ON DATABASE THREAD *****************/
    private void refreshPlayListCount(String playListName) {
        int count = database.listAndSongDao().loadPlayListCount(playListName);
        database.playListDao().updatePlayList(count, playListName);
    }

    /**
     * Play list rows carry no songs; their linked songs are added so "play all" has a queue.
     */
    private void loadPlayListSongs(List<PlayList> list) {
        for (PlayList playList : list) {
            playList.getSongs().addAll(database.songDao().loadSongsByList(playList.getName()));
        }
        postPlayLists(list);
    }

    private void renamePlayList(String oldName, String newName) {
        database.playListDao().updatePlayList(oldName, newName);
    }

    private void deletePlayListFromDb(PlayList playList) {
        database.playListDao().delete(playList);
    }

    /**
     * Song rows go first, then their files, then every playlist link matching the deleted paths,
     * and each playlist is recounted. That way no playlist keeps pointing at a removed song.
     */
    private void deleteSongsFromDb(List<Song> list) {
        database.songDao().delete(list);
        ArrayList<String> paths = new ArrayList<>();
        for (Song song : list) {
            paths.add(song.getPath());
            Utils.deleteFile(song.getPath());
        }
        database.listAndSongDao().delete(paths);
        database.playListDao().updatePlayListCounts();
    }

    /**
     * Only the name is set before insertion.
     */
    private void insertPlayListToDb(String playListName) {
        PlayList playList = new PlayList();
        playList.setName(playListName);
        database.playListDao().insertPlayList(playList);
    }

    private void insertPlayListSongs(List<ListAndSong> list) {
        database.listAndSongDao().insertPlayLists(list);
    }
}
