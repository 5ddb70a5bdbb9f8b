/*
 * Holds the thirteen views of a song-details dialog and a single song variable whose setter a
 * subclass implements. The views reach the constructor in alphabetical order of their names. They
 * are kept as final public fields, so dialog code can use them directly.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.bean.Song;

/** Binding base of song_details_dialog.xml. */
public abstract class SongDetailsDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSongPic;
    /**
     * Typed as a plain View, unlike the rest, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvAlbum;
    @NonNull
    public final TextView tvAlbumOp;
    @NonNull
    public final TextView tvArtist;
    @NonNull
    public final TextView tvArtistOp;
    @NonNull
    public final TextView tvPath;
    @NonNull
    public final TextView tvPathOp;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvSizeOp;
    @NonNull
    public final TextView tvSongName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeOp;

    /**
     * Protected so the implementing subclass can read it during binding; it may be null.
     */
    @Bindable
    protected Song mSong;

    protected SongDetailsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSongPic, View line, TextView tvAlbum, TextView tvAlbumOp, TextView tvArtist,
            TextView tvArtistOp, TextView tvPath, TextView tvPathOp, TextView tvSize, TextView tvSizeOp,
            TextView tvSongName, TextView tvTime, TextView tvTimeOp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSongPic = ivSongPic;
        this.line = line;
        this.tvAlbum = tvAlbum;
        this.tvAlbumOp = tvAlbumOp;
        this.tvArtist = tvArtist;
        this.tvArtistOp = tvArtistOp;
        this.tvPath = tvPath;
        this.tvPathOp = tvPathOp;
        this.tvSize = tvSize;
        this.tvSizeOp = tvSizeOp;
        this.tvSongName = tvSongName;
        this.tvTime = tvTime;
        this.tvTimeOp = tvTimeOp;
    }

    public abstract void setSong(@Nullable Song song);
}
