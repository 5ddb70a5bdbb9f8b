/*
 * Room database at schema version 1, with no exported schema. It holds four tables: songs, play
 * lists, list-song links and play history. It exposes DAOs for three of them, and play history is
 * reached through SongDao.
 */
package com.pelnotra.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayHistory;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.data.dao.ListAndSongDao;
import com.pelnotra.data.dao.PlayListDao;
import com.pelnotra.data.dao.SongDao;

/** The app's Room database. */
@Database(entities = {Song.class, PlayList.class, ListAndSong.class, PlayHistory.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract SongDao songDao();

    public abstract PlayListDao playListDao();

    public abstract ListAndSongDao listAndSongDao();
}
