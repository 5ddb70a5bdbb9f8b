/*
 * Declares the album cell's typed handles, the more icon and the cover icon, and its two bindable
 * variables, the playlist and a drawable id. The Impl subclass uses both variables to load the
 * cover and fill the text.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.bean.PlayList;

/** Binding base of item_album.xml. */
public abstract class ItemAlbumBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivPlayList;

    @Bindable
    protected PlayList mPlayList;
    /**
     * An int, so it reads 0 until a value is set.
     */
    @Bindable
    protected int mPlaceDrawableId;

    protected ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMore, ImageView ivPlayList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.ivPlayList = ivPlayList;
    }

    public abstract void setPlayList(@Nullable PlayList playList);

    public abstract void setPlaceDrawableId(int placeDrawableId);
}
