/*
 * Holds the sheet's play-all, add-to-playlist and delete icon-and-label pairs, its title and the
 * bound dialog. The subclass fills these from its slot array and rebinds listeners when setDialog
 * runs.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.modules.allsong.BottomPlayListDialog;

/** Binding base of dialog_bottom_play_list.xml. */
public abstract class DialogBottomPlayListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAddPlaylist;
    @NonNull
    public final ImageView ivDeletePlaylist;
    @NonNull
    public final ImageView ivPlayAll;
    @NonNull
    public final TextView tvAddPlaylist;
    @NonNull
    public final TextView tvDeletePlaylist;
    @NonNull
    public final TextView tvPlayAll;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only the subclass reads it, during rebinds.
     */
    @Bindable
    protected BottomPlayListDialog mDialog;

    /**
     * Parameters follow alphabetical field order rather than slot order; the subclass must cast
     * slots in this order, because same-typed views could be swapped without a compile error.
     */
    protected DialogBottomPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAddPlaylist, ImageView ivDeletePlaylist, ImageView ivPlayAll, TextView tvAddPlaylist,
            TextView tvDeletePlaylist, TextView tvPlayAll, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAddPlaylist = ivAddPlaylist;
        this.ivDeletePlaylist = ivDeletePlaylist;
        this.ivPlayAll = ivPlayAll;
        this.tvAddPlaylist = tvAddPlaylist;
        this.tvDeletePlaylist = tvDeletePlaylist;
        this.tvPlayAll = tvPlayAll;
        this.tvTitle = tvTitle;
    }

    public abstract void setDialog(@Nullable BottomPlayListDialog dialog);
}
