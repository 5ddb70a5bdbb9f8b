/*
 * Declares a song row's seven views and its three variables, isShow, song and isHistory, and
 * leaves their setters to a subclass. Both flags are boxed Booleans, so they can be set to null.
 * The constructor only stores the views it receives, in the order of its parameters.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelnotra.bean.Song;

/** Binding base of item_song_list.xml. */
public abstract class ItemSongListBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView ivChecked;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivSong;
    @NonNull
    public final TextView tvSongName;
    @NonNull
    public final TextView tvSongSinger;
    @NonNull
    public final TextView tvSongTime;

    @Bindable
    protected Boolean mIsShow;
    @Bindable
    protected Song mSong;
    @Bindable
    protected Boolean mIsHistory;

    /**
     * The view parameters are in alphabetical order of their names, so a caller must match that
     * order exactly; each one becomes a final public field.
     */
    protected ItemSongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView animationView, ImageView ivChecked, ImageView ivMore, ImageView ivSong,
            TextView tvSongName, TextView tvSongSinger, TextView tvSongTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.ivChecked = ivChecked;
        this.ivMore = ivMore;
        this.ivSong = ivSong;
        this.tvSongName = tvSongName;
        this.tvSongSinger = tvSongSinger;
        this.tvSongTime = tvSongTime;
    }

    /**
     * Each setter takes a nullable value, and these three are the only bindable variables this row
     * declares.
     */
    public abstract void setIsShow(@Nullable Boolean isShow);

    public abstract void setSong(@Nullable Song song);

    public abstract void setIsHistory(@Nullable Boolean isHistory);
}
