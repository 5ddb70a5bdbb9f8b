/*
 * Declares the typed list handle and the fragment variable for the album layout.
 * FragmentAlbumBindingImpl fills recyclerView from its mapped views and supplies setFragment.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.modules.album.AlbumFragment;

/** Binding of fragment_album: the list, with the fragment as variable. */
public abstract class FragmentAlbumBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * Bindable so that setFragment can announce each change under BR.fragment.
     */
    @Bindable
    protected AlbumFragment mFragment;

    protected FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        // Passes the observable-field count on to ViewDataBinding; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setFragment(@Nullable AlbumFragment fragment);
}
