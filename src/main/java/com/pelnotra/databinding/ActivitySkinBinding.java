/*
 * Holds the skin layout's background image, list and toolbar, passed in by a subclass that looks
 * them up by id; there is no variable, so nothing is bound to data.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_skin. */
public abstract class ActivitySkinBinding extends ViewDataBinding {
    @NonNull public final ImageView ivBg;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Toolbar toolbar;

    protected ActivitySkinBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBg,
            RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
