/*
 * Music file record that Room stores keyed by its path, that travels between components as a
 * Parcelable, and that the adapter library shows as a typed list item. Room keeps the plain
 * fields, while itemType and checked live only in memory. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them, so change both together.
 */
package com.pelnotra.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A song row (Room entity keyed by file path); itemType 1 marks a search header row. */
@Entity
public class Song implements Parcelable, MultiItemEntity {
    @PrimaryKey
    @NonNull
    private String path = "";
    private String title;
    private String artist;
    private String album;
    private long albumId;
    private long duration;
    private String displayName;
    private long size;
    private String folder;
    private boolean favorite;
    /**
     * Row type that getItemType hands to the adapter library. It goes into a Parcel, but Room
     * never stores it.
     */
    @Ignore
    private int itemType;
    /**
     * List selection state. Neither Room nor the Parcel keeps it, so a copy rebuilt from a Parcel
     * always starts unchecked.
     */
    @Ignore
    private boolean checked;

    public Song() {
    }

    @Ignore
    protected Song(Parcel in) {
        path = in.readString();
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        albumId = in.readLong();
        duration = in.readLong();
        displayName = in.readString();
        size = in.readLong();
        folder = in.readString();
        // Any non-zero byte counts as favorite, matching the 1 or 0 byte written below.
        favorite = in.readByte() != 0;
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeLong(albumId);
        dest.writeLong(duration);
        dest.writeString(displayName);
        dest.writeLong(size);
        dest.writeString(folder);
        // Parcel has no boolean writer here, so the flag is sent as one byte.
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeInt(itemType);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR to rebuild single songs and arrays
     * of songs.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    /** Upper-case first letter of the title, or "#" when it is not A-Z. */
    public String getFirstLetter() {
        // For example, "bach" gives 'B' and so "B". A null or empty title gives "#", and so does
        // "9 Lives" or "été", because '9' and 'É' fall outside A-Z.
        char c = title == null || title.isEmpty() ? '#' : Character.toUpperCase(title.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public void setPath(@NonNull String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
