/*
 * Exposes a folder row's overflow icon and its two bound variables. A subclass implements the
 * setters and every view update.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.bean.PlayList;

/** Binding base of item_folder.xml. */
public abstract class ItemFolderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMore;

    /**
     * In the subclass, playList feeds the texts and placeDrawableId feeds the icon.
     */
    @Bindable
    protected PlayList mPlayList;
    @Bindable
    protected int mPlaceDrawableId;

    protected ItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
    }

    public abstract void setPlayList(@Nullable PlayList playList);

    public abstract void setPlaceDrawableId(int placeDrawableId);
}
