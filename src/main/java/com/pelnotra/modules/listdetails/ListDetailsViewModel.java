/*
 * Loads and deletes songs for ListDetailsActivity through the app database's DAOs. Album, artist,
 * folder and playlist-link queries return LiveData that is added as a source of a
 * MediatorLiveData, so each new result is posted to the activity for as long as the source emits.
 * loadSongs and deleteSongs instead run once on the disk-I/O executor and publish with postValue,
 * which is callable off the main thread. For a user playlist the activity chains two calls: link
 * rows from loadSongPath come back, and it then calls loadSongs with their paths.
 */
package com.pelnotra.modules.listdetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;
import com.pelnotra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListDetailsViewModel extends BaseViewModel {
	public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();
	public MediatorLiveData<PlayList> mObservablePlayList = new MediatorLiveData<>();
	public MediatorLiveData<List<ListAndSong>> mObservableListAndSongs = new MediatorLiveData<>();
	private final AppDatabase database;
	
	public ListDetailsViewModel() {
		database = App.getDatabase();
	}
	
	/**
	 * When deleteFiles is true, the files and song rows are removed. When false, the named
	 * playlist's count is set to number. In both cases the link rows for these paths are deleted
	 * and every playlist is recounted.
	 */
	private void deleteSongsData(List<Song> songs, boolean deleteFiles, int number, String name) {
		// Paths are collected for the link-row delete below; with deleteFiles, each file is also
		// deleted as its path is gathered.
		ArrayList<String> songPath = new ArrayList<>();
		for (Song song : songs) {
			songPath.add(song.getPath());
			if (deleteFiles) {
				Utils.deleteFile(song.getPath());
			}
		}
		if (deleteFiles) {
			database.songDao().delete(songs);
		} else {
			database.playListDao().updatePlayList(number, name);
		}
		database.listAndSongDao().delete(songPath);
		// The recount runs last, so the counts reflect the link rows removed just above.
		database.playListDao().updatePlayListCounts();
	}
	
	private void postListAndSongs(List<ListAndSong> listAndSongs) {
		mObservableListAndSongs.postValue(listAndSongs);
	}
	
	private void postSongsByPath(List<String> songPath) {
		// Runs on the disk-I/O thread started by loadSongs, where a blocking DAO query is allowed.
		List<Song> songs = database.songDao().loadSongsByPath(songPath);
		mObservableSongs.postValue(songs);
	}
	
	private void postAlbumSongs(List<Song> albumSongs) {
		mObservableSongs.postValue(albumSongs);
	}
	
	private void postArtistSongs(List<Song> artistSongs) {
		mObservableSongs.postValue(artistSongs);
	}
	
	private void postFolderSongs(List<Song> folderSongs) {
		mObservableSongs.postValue(folderSongs);
	}
	
	public void deleteSongs(boolean deleteFiles, String name, int number, List<Song> songs) {
		// Runs off the main thread; the activity updates its own list and does not wait for this
		// work.
		App.getAppExecutors().diskIO().execute(() -> deleteSongsData(songs, deleteFiles, number, name));
	}
	
	public void loadSongPath(String name) {
		LiveData<List<ListAndSong>> listLiveData = database.listAndSongDao().loadPlayLists(name);
		// Each link-row result is reposted for the activity, which then calls loadSongs with the
		// song paths.
		mObservableListAndSongs.addSource(listLiveData, (listAndSongs) -> postListAndSongs(listAndSongs));
	}
	
	public void loadSongs(List<String> songPath) {
		App.getAppExecutors().diskIO().execute(() -> postSongsByPath(songPath));
	}
	
	public void loadSongsByAlbum(String name) {
		LiveData<List<Song>> listLiveData = database.songDao().loadSongsByAlbumData(name);
		// Album songs come straight from the DAO's LiveData, with no path step in between.
		mObservableSongs.addSource(listLiveData, (albumSongs) -> postAlbumSongs(albumSongs));
	}
	
	public void loadSongsByArtist(String name) {
		LiveData<List<Song>> listLiveData = database.songDao().loadSongsByArtistData(name);
		mObservableSongs.addSource(listLiveData, (artistSongs) -> postArtistSongs(artistSongs));
	}
	
	public void loadSongsByFolder(String path) {
		LiveData<List<Song>> listLiveData = database.songDao().loadSongsByFolderData(path);
		mObservableSongs.addSource(listLiveData, (folderSongs) -> postFolderSongs(folderSongs));
	}
	
}
