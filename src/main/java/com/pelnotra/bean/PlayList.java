package com.pelnotra.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.pelnotra.common.player.PlayMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** A named play list (Room entity) and, in memory, the play queue the Player walks. */
@Entity
public class PlayList {
    private static final Random RANDOM = new Random();

    @PrimaryKey
    @NonNull
    private String name = "";
    private String albumPath;
    private int numOfSongs;
    @Ignore
    private List<Song> songs = new ArrayList<>();
    /** 0 single (repeat on completion), 1 loop, 2 shuffle. */
    @Ignore
    private int playMode;
    /** -1 while nothing has been chosen. */
    @Ignore
    private int playingIndex = -1;

    /** True when there is a song to load; picks the first one (a random one when shuffling) if none is chosen. */
    public boolean prepare() {
        if (songs.isEmpty()) {
            return false;
        }
        if (playingIndex < 0 || playingIndex >= songs.size()) {
            playingIndex = playMode == PlayMode.SHUFFLE ? RANDOM.nextInt(songs.size()) : 0;
        }
        return true;
    }

    public Song getCurrentSong() {
        return playingIndex >= 0 && playingIndex < songs.size() ? songs.get(playingIndex) : null;
    }

    /** Every mode moves on while the queue is not empty (loop and skips wrap; mode 0 completion is repeated by the Player). */
    public boolean hasNext(boolean fromComplete) {
        return !songs.isEmpty();
    }

    public Song next() {
        playingIndex = step(1);
        return getCurrentSong();
    }

    public boolean hasLast() {
        return !songs.isEmpty();
    }

    public Song last() {
        playingIndex = step(-1);
        return getCurrentSong();
    }

    private int step(int direction) {
        int n = songs.size();
        if (playMode == PlayMode.SHUFFLE && n > 1) {
            int index;
            do {
                index = RANDOM.nextInt(n);
            } while (index == playingIndex);
            return index;
        }
        return ((playingIndex + direction) % n + n) % n;
    }

    public void addSong(Song song) {
        songs.add(song);
        numOfSongs = songs.size();
    }

    public void addSong(List<Song> list) {
        songs.addAll(list);
        numOfSongs = songs.size();
    }

    /** Inserts right after the playing song. */
    public void addNextSong(Song song) {
        songs.add(Math.min(playingIndex + 1, songs.size()), song);
        numOfSongs = songs.size();
    }

    public void addNextSong(List<Song> list) {
        songs.addAll(Math.min(playingIndex + 1, songs.size()), list);
        numOfSongs = songs.size();
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public int getNumOfSongs() {
        return numOfSongs;
    }

    public void setNumOfSongs(int numOfSongs) {
        this.numOfSongs = numOfSongs;
    }

    public List<Song> getSongs() {
        return songs;
    }

    /** Keeps its own copy, so emptying the queue never empties a list a screen shows. */
    public void setSongs(List<Song> songs) {
        this.songs = songs == null ? new ArrayList<>() : new ArrayList<>(songs);
        numOfSongs = this.songs.size();
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }
}
