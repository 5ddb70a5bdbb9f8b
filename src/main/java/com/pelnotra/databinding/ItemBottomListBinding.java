/*
 * Holds the four views of a play-queue row and its song variable. A subclass copies the song into
 * the two text views; the animation view and delete icon take no values from the song.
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

/** Binding base of item_bottom_list.xml. */
public abstract class ItemBottomListBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final TextView tvSongName;
    @NonNull
    public final TextView tvSongSinger;

    /**
     * Read by the subclass while binding; when it is null, both texts end up empty.
     */
    @Bindable
    protected Song mSong;

    protected ItemBottomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView animationView, ImageView ivDelete, TextView tvSongName, TextView tvSongSinger) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.ivDelete = ivDelete;
        this.tvSongName = tvSongName;
        this.tvSongSinger = tvSongSinger;
    }

    public abstract void setSong(@Nullable Song song);
}
