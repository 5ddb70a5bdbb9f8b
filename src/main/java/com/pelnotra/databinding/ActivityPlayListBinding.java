/*
 * Holds the play list layout's list and toolbar views, handed in by a subclass that looks them up
 * by id; the layout has no variable, so there is no setter.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_play_list. */
public abstract class ActivityPlayListBinding extends ViewDataBinding {
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Toolbar toolbar;

    protected ActivityPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
