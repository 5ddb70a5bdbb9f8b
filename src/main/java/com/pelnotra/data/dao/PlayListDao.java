package com.pelnotra.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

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

    /** Sets every list's count to its remaining song links, e.g. after songs are deleted. */
    @Query("UPDATE PlayList SET numOfSongs = (SELECT COUNT(*) FROM ListAndSong WHERE listName = PlayList.name)")
    void updatePlayListCounts();

    @Query("UPDATE PlayList SET name = :newName WHERE name = :oldName")
    void renameList(String oldName, String newName);

    @Query("UPDATE ListAndSong SET listName = :newName WHERE listName = :oldName")
    void renameListSongs(String oldName, String newName);

    /** Renames the list and carries its song links along. */
    @Transaction
    default void updatePlayList(String oldName, String newName) {
        renameList(oldName, newName);
        renameListSongs(oldName, newName);
    }

    @Delete
    void deleteList(PlayList playList);

    @Query("DELETE FROM ListAndSong WHERE listName = :name")
    void deleteListSongs(String name);

    /** Deletes the list with its song links, so a new list of the same name starts empty. */
    @Transaction
    default void delete(PlayList playList) {
        deleteList(playList);
        deleteListSongs(playList.getName());
    }
}
