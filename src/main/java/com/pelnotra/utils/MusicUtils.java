/*
 * Builds Song objects in two ways: scanMusic queries MediaStore's external audio table and copies
 * each row, while isMusic and fileToMusic check a file's extension and read its tags directly.
 * Both paths apply the stored minimum length from PreferenceManager, and only the MediaStore query
 * also applies the minimum size. displayImage chooses a cover for a song list and falls back to
 * the MediaStore album art of the first song.
 */
package com.pelnotra.utils;

import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelnotra.R;
import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.common.image.ImageLoaderManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Reading songs from MediaStore and from files. */
public class MusicUtils {
    /**
     * Column order matters: scanMusic reads the cursor by indexes 0 to 7 in this order, so any
     * added or reordered column must be matched there.
     */
    public static final String[] PROJECTION = {
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.SIZE};

    /**
     * Lower-case extensions without the dot, which isMusic prefixes before comparing.
     */
    private static final String[] EXTENSIONS = {
            "mp3", "wav", "flac", "m4a", "aac", "ogg", "wma", "ape", "amr", "mid", "midi", "opus"};

    /** Music known to MediaStore that passes the stored length and size filters; empty without a provider. */
    public static ArrayList<Song> scanMusic() {
        ArrayList<Song> songs = new ArrayList<>();
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.DURATION
                + " >= ? AND " + MediaStore.Audio.Media.SIZE + " > ?";
        // Settings are in seconds and KB, but MediaStore stores milliseconds and bytes: a 60 s and
        // 100 KB filter becomes DURATION >= 60000 and SIZE > 102400.
        String[] args = {String.valueOf(PreferenceManager.getFilterTime() * 1000),
                String.valueOf(PreferenceManager.getFilterSize() * 1024)};
        // A null cursor skips the loop; any exception ends the scan, and the songs read so far are
        // returned.
        try (Cursor c = App.getContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, args, null)) {
            while (c != null && c.moveToNext()) {
                Song song = new Song();
                song.setPath(c.getString(0));
                song.setTitle(c.getString(1));
                song.setArtist(c.getString(2));
                song.setAlbum(c.getString(3));
                song.setAlbumId(c.getLong(4));
                song.setDuration(c.getLong(5));
                song.setDisplayName(c.getString(6));
                song.setSize(c.getLong(7));
                // The folder is derived from the stored path, not read from a MediaStore column.
                song.setFolder(new File(song.getPath()).getParent());
                songs.add(song);
            }
        } catch (Exception e) {
            // no MediaStore provider: nothing found
        }
        return songs;
    }

    public static boolean isMusic(File file) {
        // Lower-casing with a fixed locale makes "Track.FLAC" match ".flac" whatever the device
        // locale is.
        String name = file.getName().toLowerCase(Locale.US);
        for (String extension : EXTENSIONS) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    /** A song read from the file's tags; null when unreadable or shorter than the stored time filter. */
    public static Song fileToMusic(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            // A missing duration tag makes parseLong throw, and the catch turns that into null.
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            if (duration < PreferenceManager.getFilterTime() * 1000) {
                return null;
            }
            String name = file.getName();
            String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            if (TextUtils.isEmpty(title)) {
                // The title falls back to the file name without its extension: "song.mp3" gives
                // "song", while ".hidden" keeps the whole name because its dot is at index 0.
                title = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
            }
            // The album id is not set here, unlike in scanMusic.
            Song song = new Song();
            song.setTitle(title);
            song.setArtist(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            song.setAlbum(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
            song.setDuration(duration);
            song.setPath(file.getPath());
            song.setDisplayName(name);
            song.setSize(file.length());
            song.setFolder(file.getParent());
            return song;
        } catch (Exception e) {
            return null;
        } finally {
            // Release has its own catch, so a failure there cannot replace the song or null being
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static Uri getMediaStoreAlbumCoverUri(long albumId) {
        // Appends the album id as the last path segment of MediaStore's album art URI.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /** Shows albumPath, else the first song's album cover, else the default image. */
    public static void displayImage(ImageView imageView, String albumPath, List<Song> songs) {
        // The fallback runs only when the path is empty and songs has at least one entry.
        if (TextUtils.isEmpty(albumPath) && songs != null && !songs.isEmpty()) {
            albumPath = getMediaStoreAlbumCoverUri(songs.get(0).getAlbumId()).toString();
        }
        if (TextUtils.isEmpty(albumPath)) {
            ImageLoaderManager.getImageLoader().loadImage(imageView.getContext(), R.drawable.ic_default_song, imageView);
        } else {
            ImageLoaderManager.getImageLoader().loadImageEx(imageView.getContext(), albumPath, imageView,
                    R.drawable.ic_default_song);
        }
    }
}
