/*
 * Connects the song sheet's six actions, each an icon and a label, to the bound dialog. The
 * constructor maps fourteen slots, clears the tags of the root and the twelve clickable views, and
 * calls invalidateAll. setDialog stores the dialog, sets flag 0x1, notifies property observers and
 * requests a rebind; executeBindings copies and clears the flags, then gives the twelve views one
 * listener, or none when the dialog is null.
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
import com.pelnotra.modules.song.BottomSongDialog;

/** Binds the song actions sheet: each icon and label calls dialog.click(view). */
public class DialogBottomSongBindingImpl extends DialogBottomSongBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title, slot 13, is the only view located by id; it gets no listener.
        sViewsWithIds.put(R.id.tv_title, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogBottomSongBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: 0 is the root, 1 to 12 the clickable icons and labels, 13 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogBottomSongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots pair each icon with its label: 1 and 2 PlayNext, 3 and 4 AddQueue, 5 and 6
        // AddPlaylist, 7 and 8 SongInfo, 9 and 10 SetRinging, 11 and 12 DeleteSong. The arguments
        // follow field order, so for example slot 11 is passed third as ivDeleteSong.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[11]
            , (ImageView) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivAddPlaylist.setTag(null);
        this.ivAddQueue.setTag(null);
        this.ivDeleteSong.setTag(null);
        this.ivPlayNext.setTag(null);
        this.ivSetRinging.setTag(null);
        this.ivSongInfo.setTag(null);
        this.tvAddPlaylist.setTag(null);
        this.tvAddQueue.setTag(null);
        this.tvDeleteSong.setTag(null);
        this.tvPlayNext.setTag(null);
        this.tvSetRinging.setTag(null);
        this.tvSongInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind and replaces the all-ones start value, so the
                // first pass sets listeners even with no dialog yet.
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
            setDialog((BottomSongDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable BottomSongDialog Dialog) {
        this.mDialog = Dialog;
        // If this runs right after construction the flags become 0x3; either bit is enough for the
        // next pass to rebuild the listener.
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
        // Copying and clearing in one locked step keeps a setDialog that arrives during the pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomSongDialog dialog = mDialog;
        // 0x3 is dialog or a full invalidation; a null dialog clears the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // onClick passes the tapped view, so one listener can serve all twelve views and click
            // receives the one that was used.
            View.OnClickListener click = dialog == null ? null : dialog::click;
            for (View v : new View[]{ivAddPlaylist, ivAddQueue, ivDeleteSong, ivPlayNext, ivSetRinging,
                    ivSongInfo, tvAddPlaylist, tvAddQueue, tvDeleteSong, tvPlayNext, tvSetRinging,
                    tvSongInfo}) {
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
