/*
 * Declares typed handles for the song list screen: the included ad's binding, the list and an
 * IndexBar, plus the fragment variable. The Impl subclass maps these by slot and drives the ad's
 * bindings. It stores the fragment but binds nothing from it.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.modules.song.SongListFragment;
import com.pelnotra.widget.IndexBar;

/** Binding of fragment_song_list: the included ad, the song list and the letter index bar. */
public abstract class FragmentSongListBinding extends ViewDataBinding {
    public final AdUnifiedVideoBinding adUnifiedVideo;
    public final RecyclerView recyclerView;
    /**
     * A custom IndexBar, mapped by the side_view id.
     */
    public final IndexBar sideView;

    @Bindable
    protected SongListFragment mFragment;

    protected FragmentSongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AdUnifiedVideoBinding adUnifiedVideo, RecyclerView recyclerView, IndexBar sideView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adUnifiedVideo = adUnifiedVideo;
        this.recyclerView = recyclerView;
        this.sideView = sideView;
    }

    public abstract void setFragment(@Nullable SongListFragment fragment);
}
