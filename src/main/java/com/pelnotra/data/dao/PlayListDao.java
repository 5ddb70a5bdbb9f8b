package com.pelnotra.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelnotra.bean.PlayList;

import java.util.List;

/** User play lists. */
@Dao
public interface PlayListDao {
    @Query("SELECT * FROM PlayList")
    LiveData<List<PlayList>> loadPlayLists();

    @Query("SELECT * FROM PlayList WHERE name = :name")
    PlayList loadPlayList(String name);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertPlayList(PlayList playList);

    @Query("UPDATE PlayList SET numOfSongs = :count WHERE name = :name")
    void updatePlayList(int count, String name);

    @Query("UPDATE PlayList SET name = :newName WHERE name = :oldName")
    void updatePlayList(String oldName, String newName);

    @Delete
    void delete(PlayList playList);
}
