/*
 * Declares the now playing screen's fifteen views and the activity variable that a subclass binds.
 * These cover the background and album images, the lyrics frame and LrcView, the seek bar with its
 * time labels, the play controls, and the song name and singer. The constructor takes them in
 * alphabetical field order and only stores them.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.modules.playdetails.PlayDetailsActivity;
import me.wcy.lrcview.LrcView;

/** Binding of activity_play_details. */
public abstract class ActivityPlayDetailsBinding extends ViewDataBinding {
    @NonNull public final FrameLayout flLrc;
    @NonNull public final ImageView ivAlbum;
    @NonNull public final ImageView ivBg;
    @NonNull public final ImageView ivFavorite;
    @NonNull public final ImageView ivLrc;
    @NonNull public final ImageView ivPhoto;
    @NonNull public final ImageView ivPlayMode;
    @NonNull public final ImageView ivTogglePlay;
    @NonNull public final LrcView lrcView;
    @NonNull public final SeekBar seekBar;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvAllTime;
    @NonNull public final TextView tvProgressTime;
    @NonNull public final TextView tvSinger;
    @NonNull public final TextView tvSongName;

    @Bindable
    protected PlayDetailsActivity mActivity;

    /**
     * The parameter order must match the subclass's arguments one for one. Several parameters
     * share a type, seven of them ImageView, so a swap would still compile but mix up the fields.
     */
    protected ActivityPlayDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flLrc, ImageView ivAlbum, ImageView ivBg, ImageView ivFavorite, ImageView ivLrc,
            ImageView ivPhoto, ImageView ivPlayMode, ImageView ivTogglePlay, LrcView lrcView, SeekBar seekBar,
            Toolbar toolbar, TextView tvAllTime, TextView tvProgressTime, TextView tvSinger,
            TextView tvSongName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLrc = flLrc;
        this.ivAlbum = ivAlbum;
        this.ivBg = ivBg;
        this.ivFavorite = ivFavorite;
        this.ivLrc = ivLrc;
        this.ivPhoto = ivPhoto;
        this.ivPlayMode = ivPlayMode;
        this.ivTogglePlay = ivTogglePlay;
        this.lrcView = lrcView;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
        this.tvAllTime = tvAllTime;
        this.tvProgressTime = tvProgressTime;
        this.tvSinger = tvSinger;
        this.tvSongName = tvSongName;
    }

    public abstract void setActivity(@Nullable PlayDetailsActivity activity);
}
