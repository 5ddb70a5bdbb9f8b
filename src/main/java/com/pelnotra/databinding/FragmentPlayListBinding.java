/*
 * Declares typed handles for the playlists screen: the included ad's own binding, the list, the
 * favourites count and the header text, plus the fragment variable. The Impl subclass maps them by
 * slot and keeps includeAd's bindings running together with its own.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.modules.list.PlayListFragment;

/** Binding of fragment_play_list: favourites count, playlists header, the included ad and the list. */
public abstract class FragmentPlayListBinding extends ViewDataBinding {
    /**
     * This is a nested binding, not a View; the ad's views are reached through its own fields.
     */
    public final AdUnifiedVideoBinding includeAd;
    public final RecyclerView recyclerView;
    public final TextView tvLikeNumber;
    public final TextView tvPlayList;

    @Bindable
    protected PlayListFragment mFragment;

    protected FragmentPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AdUnifiedVideoBinding includeAd, RecyclerView recyclerView, TextView tvLikeNumber,
            TextView tvPlayList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeAd = includeAd;
        this.recyclerView = recyclerView;
        this.tvLikeNumber = tvLikeNumber;
        this.tvPlayList = tvPlayList;
    }

    public abstract void setFragment(@Nullable PlayListFragment fragment);
}
