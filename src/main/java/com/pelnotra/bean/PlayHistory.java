package com.pelnotra.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Play history row: when a song (by path) last started playing (ms). */
@Entity
public class PlayHistory {
    @PrimaryKey
    @NonNull
    private String path;
    private long playTime;

    public PlayHistory(@NonNull String path, long playTime) {
        this.path = path;
        this.playTime = playTime;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public long getPlayTime() {
        return playTime;
    }
}
