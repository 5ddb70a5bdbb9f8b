/*
 * Holds the search layout's text field, action icon and list, plus the SearchActivity variable. A
 * subclass finds the views and passes them in; its setActivity stores the activity, from which it
 * builds the click listeners for the action icon and for a back view not exposed here.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.modules.search.SearchActivity;

/** Binding of activity_search. */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull public final EditText etSearch;
    @NonNull public final ImageView ivSearchAction;
    @NonNull public final RecyclerView recyclerView;

    @Bindable
    protected SearchActivity mActivity;

    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etSearch, ImageView ivSearchAction, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivSearchAction = ivSearchAction;
        this.recyclerView = recyclerView;
    }

    public abstract void setActivity(@Nullable SearchActivity activity);
}
