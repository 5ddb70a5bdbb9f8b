/*
 * Declares the list details screen's views, including the bottomGroup row and the cover image,
 * plus the activity variable that a subclass binds. The fields are final and are set once by the
 * constructor from views that its subclass looks up. No method in this class reads them.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.modules.listdetails.ListDetailsActivity;
import com.pelnotra.widget.BottomMusicView;

/** Binding of activity_list_details. */
public abstract class ActivityListDetailsBinding extends ViewDataBinding {
    @NonNull public final LinearLayout bottomGroup;
    @NonNull public final BottomMusicView bottomMusicView;
    @NonNull public final ImageView ivListCover;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Toolbar toolbar;

    @Bindable
    protected ListDetailsActivity mActivity;

    protected ActivityListDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout bottomGroup, BottomMusicView bottomMusicView, ImageView ivListCover,
            RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGroup = bottomGroup;
        this.bottomMusicView = bottomMusicView;
        this.ivListCover = ivListCover;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * The implementation shown stores the activity and schedules a pass. Null is accepted and
     * leaves the three buttons without a listener.
     */
    public abstract void setActivity(@Nullable ListDetailsActivity activity);
}
