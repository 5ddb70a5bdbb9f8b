/*
 * Holds typed references to the play history layout's music bar, list and toolbar, plus the
 * activity variable the layout can use. A subclass looks the views up, passes them to the
 * constructor, and implements setActivity to store the activity and schedule a rebind.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.modules.history.PlayHistoryActivity;
import com.pelnotra.widget.BottomMusicView;

/** Binding of activity_play_history. */
public abstract class ActivityPlayHistoryBinding extends ViewDataBinding {
    /**
     * Filled from the looked-up view array; final, so these references stay fixed for the life of
     * the binding.
     */
    @NonNull public final BottomMusicView bottomMusicView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Toolbar toolbar;

    /**
     * Bindable, so notifyPropertyChanged with BR.activity reaches observers of this property;
     * written by the subclass's setActivity.
     */
    @Bindable
    protected PlayHistoryActivity mActivity;

    protected ActivityPlayHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomMusicView bottomMusicView, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomMusicView = bottomMusicView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setActivity(@Nullable PlayHistoryActivity activity);
}
