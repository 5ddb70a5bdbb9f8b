/*
 * Binds one album cell. The constructor maps five slots, readies the bound views and requests a
 * first bind. setPlayList marks 0x1 and setPlaceDrawableId marks 0x2, and each one requests a
 * rebind. executeBindings snapshots and clears the flags, then updates only what changed. The name
 * and count text are updated when playList or the full bit changed, and the cover when any flag
 * changed. The instance lock guards every access to mDirtyFlags.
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
import com.pelnotra.bean.PlayList;

/** Binds one album cell: cover from playList/placeDrawableId, name and song count. */
public class ItemAlbumBindingImpl extends ItemAlbumBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_more has no expression and is found by id into slot 4.
        sViewsWithIds.put(R.id.iv_more, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, 1 the image, 2 the name, 3 the count, 4 iv_more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            );
        this.ivPlayList.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with only the full bit 0x4, which both flag masks in
                // executeBindings include.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.playList == variableId) {
            setPlayList((PlayList) variable);
        }
        else if (BR.placeDrawableId == variableId) {
            // The value must be a non-null Integer; the cast unboxes it for the int setter.
            setPlaceDrawableId((Integer) variable);
        }
        else {
            variableSet = false;
        }
            // Returns true only for playList and placeDrawableId; any other id leaves the binding
            // unchanged.
            return variableSet;
    }

    @Override
    public void setPlayList(@Nullable PlayList PlayList) {
        this.mPlayList = PlayList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playList);
        super.requestRebind();
    }
    @Override
    public void setPlaceDrawableId(int PlaceDrawableId) {
        this.mPlaceDrawableId = PlaceDrawableId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.placeDrawableId);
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
            // Snapshot and clear under the lock, so a setter that runs mid-bind leaves its flags
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayList playList = mPlayList;
        // Both variables are read even if only one changed, because the cover needs them together.
        int placeDrawableId = mPlaceDrawableId;
        java.lang.String playListName = null;
        int playListNumOfSongs = 0;
        java.lang.String songCountText = null;

        // 0x5 is playList or a full invalidation; a null playList shows no name and a count of 0.
        if ((dirtyFlags & 0x5L) != 0) {
                if (playList != null) {
                    playListName = playList.getName();
                    playListNumOfSongs = playList.getNumOfSongs();
                }
                // read @string/song_(playList.numOfSongs)
                songCountText = mboundView3.getResources().getString(R.string.song_, playListNumOfSongs);
        }
        // 0x7: the cover depends on both variables (the adapter needs both set).
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: only setPlaceDrawableId ran, so the flags are 0x2. 0x2 & 0x5 is 0, so the
            // text stays as it is. 0x2 & 0x7 is nonzero, so the cover reloads with the current
            // playList.
            com.pelnotra.common.DataBindingAdapters.setImageUrl(this.ivPlayList, playList, placeDrawableId);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // This uses the same 0x5 test as the first block, so these setters only write values
            // that block has just computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, playListName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, songCountText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playList
        flag 1 (0x2L): placeDrawableId
        flag 2 (0x4L): null
    flag mapping end*/
}
