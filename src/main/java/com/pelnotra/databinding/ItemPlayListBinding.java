/*
 * Declares a playlist row's cover and overflow icon together with three variables whose setters a
 * subclass implements. The subclass ties the overflow icon's visibility to isShow.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.bean.PlayList;

/** Binding base of item_play_list.xml. */
public abstract class ItemPlayListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivPlayList;

    /**
     * A boxed Boolean, so it may be null; the subclass treats null as false.
     */
    @Bindable
    protected Boolean mIsShow;
    @Bindable
    protected PlayList mPlayList;
    @Bindable
    protected int mPlaceDrawableId;

    protected ItemPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMore, ImageView ivPlayList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.ivPlayList = ivPlayList;
    }

    public abstract void setIsShow(@Nullable Boolean isShow);

    public abstract void setPlayList(@Nullable PlayList playList);

    public abstract void setPlaceDrawableId(int placeDrawableId);
}
