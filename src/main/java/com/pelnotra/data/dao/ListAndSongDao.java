/*
 * Reads and writes the rows that put songs into named play lists. Inserting a link that already
 * exists does nothing, and deleting by song path takes that song out of every list.
 */
package com.pelnotra.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelnotra.bean.ListAndSong;

import java.util.List;

/** Links between play lists and songs. */
@Dao
public interface ListAndSongDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertPlayList(ListAndSong listAndSong);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertPlayLists(List<ListAndSong> list);

    /**
     * A synchronous query, so Room won't run it on the main thread.
     */
    @Query("SELECT COUNT(*) FROM ListAndSong WHERE listName = :listName")
    int loadPlayListCount(String listName);

    @Query("SELECT * FROM ListAndSong WHERE listName = :listName")
    LiveData<List<ListAndSong>> loadPlayLists(String listName);

    /**
     * Returns any one list that holds the song, or null when it is in no list.
     */
    @Query("SELECT * FROM ListAndSong WHERE songPath = :songPath LIMIT 1")
    ListAndSong loadPlayList(String songPath);

    /** Removes these songs from every list. */
    @Query("DELETE FROM ListAndSong WHERE songPath IN (:paths)")
    void delete(List<String> paths);

    @Query("DELETE FROM ListAndSong WHERE songPath = :path")
    void delete(String path);
}
