/*
 * Holds the song sheet's six icon-and-label action pairs, its title and the bound dialog. The
 * subclass passes views from its fourteen-slot array and, whenever setDialog changes the dialog,
 * gives all twelve clickable views one listener made from it.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.modules.song.BottomSongDialog;

/** Binding base of dialog_bottom_song.xml. */
public abstract class DialogBottomSongBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAddPlaylist;
    @NonNull
    public final ImageView ivAddQueue;
    @NonNull
    public final ImageView ivDeleteSong;
    @NonNull
    public final ImageView ivPlayNext;
    @NonNull
    public final ImageView ivSetRinging;
    @NonNull
    public final ImageView ivSongInfo;
    @NonNull
    public final TextView tvAddPlaylist;
    @NonNull
    public final TextView tvAddQueue;
    @NonNull
    public final TextView tvDeleteSong;
    @NonNull
    public final TextView tvPlayNext;
    @NonNull
    public final TextView tvSetRinging;
    @NonNull
    public final TextView tvSongInfo;
    @NonNull
    public final TextView tvTitle;

    /**
     * Protected so the subclass can read it when rebinding; it is set through setDialog.
     */
    @Bindable
    protected BottomSongDialog mDialog;

    /**
     * Thirteen views arrive in alphabetical field order, every ImageView before every TextView,
     * while slot numbers pair each icon with its label. The subclass's casts must match this list,
     * because swapping two views of the same type compiles but binds the wrong one.
     */
    protected DialogBottomSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAddPlaylist, ImageView ivAddQueue, ImageView ivDeleteSong, ImageView ivPlayNext,
            ImageView ivSetRinging, ImageView ivSongInfo, TextView tvAddPlaylist, TextView tvAddQueue,
            TextView tvDeleteSong, TextView tvPlayNext, TextView tvSetRinging, TextView tvSongInfo,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAddPlaylist = ivAddPlaylist;
        this.ivAddQueue = ivAddQueue;
        this.ivDeleteSong = ivDeleteSong;
        this.ivPlayNext = ivPlayNext;
        this.ivSetRinging = ivSetRinging;
        this.ivSongInfo = ivSongInfo;
        this.tvAddPlaylist = tvAddPlaylist;
        this.tvAddQueue = tvAddQueue;
        this.tvDeleteSong = tvDeleteSong;
        this.tvPlayNext = tvPlayNext;
        this.tvSetRinging = tvSetRinging;
        this.tvSongInfo = tvSongInfo;
        this.tvTitle = tvTitle;
    }

    public abstract void setDialog(@Nullable BottomSongDialog dialog);
}
