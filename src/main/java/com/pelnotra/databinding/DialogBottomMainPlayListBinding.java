/*
 * Holds the playlist sheet's three icon-and-label pairs, its title and the bound dialog. The
 * subclass fills the fields from its slot array and attaches listeners whenever setDialog changes
 * the dialog.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.modules.main.BottomMainPlayListDialog;

/** Binding base of dialog_bottom_main_play_list.xml. */
public abstract class DialogBottomMainPlayListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDeletePlaylist;
    @NonNull
    public final ImageView ivPlayAll;
    @NonNull
    public final ImageView ivRename;
    @NonNull
    public final TextView tvDeletePlaylist;
    @NonNull
    public final TextView tvPlayAll;
    @NonNull
    public final TextView tvRename;
    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass reads this when it rebinds.
     */
    @Bindable
    protected BottomMainPlayListDialog mDialog;

    /**
     * Parameters are in alphabetical field order, not slot order, so the subclass's casts must
     * follow this list; swapping two of the same type would compile but bind the wrong view.
     */
    protected DialogBottomMainPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDeletePlaylist, ImageView ivPlayAll, ImageView ivRename, TextView tvDeletePlaylist,
            TextView tvPlayAll, TextView tvRename, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDeletePlaylist = ivDeletePlaylist;
        this.ivPlayAll = ivPlayAll;
        this.ivRename = ivRename;
        this.tvDeletePlaylist = tvDeletePlaylist;
        this.tvPlayAll = tvPlayAll;
        this.tvRename = tvRename;
        this.tvTitle = tvTitle;
    }

    public abstract void setDialog(@Nullable BottomMainPlayListDialog dialog);
}
