/*
 * Binds the main playlist action sheet. Construction maps eight slots, clears the tags of the root
 * and six clickable views, and calls invalidateAll; setDialog sets flag 0x1 and requests a rebind.
 * executeBindings copies and clears the flags, then gives all six views one listener built from
 * the current dialog. The title is exposed but receives no binding.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnotra.BR;
import com.pelnotra.R;
import com.pelnotra.modules.main.BottomMainPlayListDialog;

/** Binds the playlist actions sheet: each icon and label calls dialog.click(view). */
public class DialogBottomMainPlayListBindingImpl extends DialogBottomMainPlayListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title is the only view found by id; the other views are found through their tags by
        // mapBindings.
        sViewsWithIds.put(R.id.tv_title, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogBottomMainPlayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 is the root, 1 to 6 the clickable icons and labels, 7 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogBottomMainPlayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots pair each icon with its label: 1 and 2 play all, 3 and 4 rename, 5 and 6 delete,
        // and 7 is the title.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only tag-located views are cleared; tvTitle is not touched here.
        this.ivDeletePlaylist.setTag(null);
        this.ivPlayAll.setTag(null);
        this.ivRename.setTag(null);
        this.tvDeletePlaylist.setTag(null);
        this.tvPlayAll.setTag(null);
        this.tvRename.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone marks a full rebind; it also overwrites the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.dialog == variableId) {
            setDialog((BottomMainPlayListDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable BottomMainPlayListDialog Dialog) {
        this.mDialog = Dialog;
        // Calling setDialog twice before a pass still leaves one pass, which binds the latest
        // dialog.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomMainPlayListDialog dialog = mDialog;
        // 0x3 is dialog or a full invalidation; a null dialog clears the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // One listener serves all six views, and onClick passes the tapped view, so click
            // receives which view was used; a null dialog removes every listener.
            View.OnClickListener click = dialog == null ? null : dialog::click;
            for (View v : new View[]{ivDeletePlaylist, ivPlayAll, ivRename, tvDeletePlaylist, tvPlayAll,
                    tvRename}) {
                // Adding a clickable view means extending this array as well as the constructor's
                // tag clearing.
                v.setOnClickListener(click);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
