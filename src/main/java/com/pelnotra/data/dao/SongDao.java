/*
 * Room access to the Song and PlayHistory tables: bulk insert, browse by folder, album, artist,
 * favorite or play list, LIKE searches, a favorite toggle and history writes. Methods that return
 * LiveData run in the background and emit again when the tables change. Methods that return a
 * plain List or Song are synchronous and must run off the main thread.
 */
package com.pelnotra.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelnotra.bean.PlayHistory;
import com.pelnotra.bean.Song;

import java.util.List;

/** Song table; IGNORE on insert so a rescan keeps stored favorites. */
@Dao
public interface SongDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertSongs(List<Song> songs);

    @Query("SELECT * FROM Song")
    LiveData<List<Song>> loadSongs();

    /**
     * DISTINCT can also return null when some songs lack this field.
     */
    @Query("SELECT DISTINCT folder FROM Song")
    List<String> loadSongsFolder();

    @Query("SELECT DISTINCT album FROM Song")
    List<String> loadSongsAlbum();

    @Query("SELECT DISTINCT artist FROM Song")
    List<String> loadSongsArtist();

    @Query("SELECT * FROM Song WHERE folder = :folder")
    List<Song> loadSongsByFolder(String folder);

    @Query("SELECT * FROM Song WHERE album = :album")
    List<Song> loadSongsByAlbum(String album);

    @Query("SELECT * FROM Song WHERE artist = :artist")
    List<Song> loadSongsByArtist(String artist);

    @Query("SELECT * FROM Song WHERE folder = :folder")
    LiveData<List<Song>> loadSongsByFolderData(String folder);

    @Query("SELECT * FROM Song WHERE album = :album")
    LiveData<List<Song>> loadSongsByAlbumData(String album);

    @Query("SELECT * FROM Song WHERE artist = :artist")
    LiveData<List<Song>> loadSongsByArtistData(String artist);

    @Query("SELECT * FROM Song WHERE favorite = :favorite")
    LiveData<List<Song>> loadSongsByFavorite(boolean favorite);

    /**
     * An empty paths list gives an empty result.
     */
    @Query("SELECT * FROM Song WHERE path IN (:paths)")
    List<Song> loadSongsByPath(List<String> paths);

    /** The songs linked to one user play list. */
    @Query("SELECT * FROM Song WHERE path IN (SELECT songPath FROM ListAndSong WHERE listName = :listName)")
    List<Song> loadSongsByList(String listName);

    /**
     * The caller must add any % wildcards. A bare key matches only the whole value, while "%love%"
     * finds every title containing it. SQLite's LIKE ignores case for ASCII letters.
     */
    @Query("SELECT * FROM Song WHERE title LIKE :key")
    List<Song> loadSongsBySearchTitle(String key);

    @Query("SELECT * FROM Song WHERE album LIKE :key")
    List<Song> loadSongsBySearchAlbum(String key);

    @Query("SELECT * FROM Song WHERE artist LIKE :key")
    List<Song> loadSongsBySearchArtist(String key);

    /** The song when its favorite flag equals favorite, else null. */
    @Query("SELECT * FROM Song WHERE path = :path AND favorite = :favorite")
    Song loadFavorite(String path, boolean favorite);

    /** Toggles the favorite flag. */
    @Query("UPDATE Song SET favorite = NOT favorite WHERE path = :path")
    void updateSong(String path);

    /**
     * REPLACE keeps one row per path, so playing a song again only moves its play time forward.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(PlayHistory history);

    /** The play history, newest first. */
    @Query("SELECT Song.* FROM Song INNER JOIN PlayHistory ON Song.path = PlayHistory.path"
            + " ORDER BY PlayHistory.playTime DESC")
    LiveData<List<Song>> loadPlayedSongs();

    /**
     * Removes history rows only. The songs themselves stay.
     */
    @Query("DELETE FROM PlayHistory")
    void clearHistory();

    /**
     * Deletes by the path key. Links in ListAndSong and rows in PlayHistory are left untouched.
     */
    @Delete
    void delete(List<Song> songs);

    @Delete
    void delete(Song song);
}
