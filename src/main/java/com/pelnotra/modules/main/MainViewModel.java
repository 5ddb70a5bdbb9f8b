/*
 * Loads the stored songs and rescans the device for music. loadSongs joins the DAO's LiveData to
 * mObservableSongs, so every database change reaches observers; insertSongsCall runs a scan on the
 * disk executor that inserts songs from MusicUtils.scanMusic and then from a recursive walk of
 * external storage. While walking it reports the path of every second file, counts accepted songs
 * in mSongNumber, and posts true to mObservableEnd once both inserts are done.
 */
package com.pelnotra.modules.main;

import android.os.Environment;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;
import com.pelnotra.data.dao.SongDao;
import com.pelnotra.utils.MusicUtils;
import com.pelnotra.utils.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends BaseViewModel {

    public MutableLiveData<String> mObservableSongName = new MutableLiveData<>();
    public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();
    public MutableLiveData<Boolean> mObservableEnd = new MutableLiveData<>();
    public ObservableInt mSongNumber = new ObservableInt();
    private final AppDatabase database = App.getDatabase();
    /**
     * Files seen in the current scan, reset by insertSongsCall; mSongNumber is not reset there, so
     * it keeps counting across scans.
     */
    private int fileCount;

    private void scanAndSaveSongs(boolean delete) {
        SongDao songDao = database.songDao();

        ArrayList<Song> songs = MusicUtils.scanMusic();
        if (songs.size() > 0) {
            // Empty results are skipped so the DAO is only called with songs to insert.
            songDao.insertSongs(songs);
        }

        ArrayList<Song> fileSongs = new ArrayList<>();
        File file = Environment.getExternalStorageDirectory();
        scanFiles(file, fileSongs, delete);
        if (fileSongs.size() > 0) {
            songDao.insertSongs(fileSongs);
        }

        // postValue because this runs on the disk thread; insertSongsCall set false beforehand on
        // the calling thread.
        mObservableEnd.postValue(true);
    }


    private void postSongs(List songs) {
        mObservableSongs.postValue(songs);
    }

    /**
     * 扫描指定目录中的所有歌曲文件
     */
    private void scanFiles(File file, List<Song> songs, boolean delete) {
        if (file == null) {
            return;
        }

        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File f : files) {
            // A directory holding a .nomedia entry is skipped whole, whatever the listing order.
            if (new File(file, ".nomedia").exists()) {
                return;
            }

            if (f.isDirectory()) {
                scanFiles(f, songs, delete);
            } else {
                fileCount++;
                // The delete flag only silences progress here; otherwise the 1st, 3rd, 5th file
                // and so on are posted.
                if (!delete && fileCount % 2 == 1) {
                    mObservableSongName.postValue(f.getPath());
                }

                if (f.isFile() && MusicUtils.isMusic(f)) {
                    // getFilterSize is taken as kilobytes: with 500, a file must exceed 512000
                    // bytes.
                    if (f.length() > PreferenceManager.getFilterSize() * 1024L) {
                        Song song = MusicUtils.fileToMusic(f);
                        if (song != null) {
                            songs.add(song);
                            mSongNumber.set(mSongNumber.get() + 1);
                        }
                    }
                }
            }
        }
    }

    public void insertSongsCall(boolean delete) {
        fileCount = 0;
        // setValue requires the main thread; it runs before the background task starts, so
        // observers see false first.
        mObservableEnd.setValue(false);

        App.getAppExecutors().diskIO().execute(() -> scanAndSaveSongs(delete));
    }

    /**
     * 加载数据库获取所有歌曲
     */
    public void loadSongs() {
        LiveData<List<Song>> songs = database.songDao().loadSongs();
        // Songs from the DAO are re-posted through postSongs on each change.
        mObservableSongs.addSource(songs, this::postSongs);

    }
}
