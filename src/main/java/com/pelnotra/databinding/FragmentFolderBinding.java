/*
 * Declares the single typed handle for the folder layout, which has no variables. The Impl
 * subclass passes its mapped root list into recyclerView.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of fragment_folder: the folder list; no variables. */
public abstract class FragmentFolderBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected FragmentFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
