/*
 * Declares typed handles for the queue sheet's play-mode icon, title text and list, plus the
 * fragment variable. The Impl subclass maps these views by slot and wires the fragment's click
 * handlers onto the icons.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.modules.bottomlist.BottomListFragment;

/** Binding of fragment_bottom_list (the queue sheet): play mode icon, title and the queue. */
public abstract class FragmentBottomListBinding extends ViewDataBinding {
    /**
     * The Impl sets this icon's click listener from the fragment. The title and the list are only
     * looked up by id.
     */
    public final ImageView ivPlayMode;
    public final RecyclerView recyclerView;
    public final TextView tvPlayList;

    @Bindable
    protected BottomListFragment mFragment;

    protected FragmentBottomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivPlayMode, RecyclerView recyclerView, TextView tvPlayList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlayMode = ivPlayMode;
        this.recyclerView = recyclerView;
        this.tvPlayList = tvPlayList;
    }

    public abstract void setFragment(@Nullable BottomListFragment fragment);
}
