/*
 * Join row that puts one song, by path, into one named play list. The two-column key means a song
 * appears at most once per list.
 */
package com.pelnotra.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** Link row: one song (by path) in one user play list. */
@Entity(primaryKeys = {"listName", "songPath"})
public class ListAndSong {
    @NonNull
    private String listName;
    @NonNull
    private String songPath;

    public ListAndSong(@NonNull String listName, @NonNull String songPath) {
        this.listName = listName;
        this.songPath = songPath;
    }

    @NonNull
    public String getListName() {
        return listName;
    }

    @NonNull
    public String getSongPath() {
        return songPath;
    }
}
