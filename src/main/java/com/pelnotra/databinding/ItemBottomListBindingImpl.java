/*
 * Copies a Song's title and artist into a queue row. setSong records the value, sets bit 0x1 under
 * the lock and requests a rebind. executeBindings swaps the flags to zero and writes both texts
 * when either the song bit or the full-refresh bit 0x2 is present. The constructor maps five
 * views, clears their binding tags and calls invalidateAll, so the first pass runs even before any
 * song is set.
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
import com.pelnotra.bean.Song;

/** Binds one row of the play queue: the song's title and artist. */
public class ItemBottomListBindingImpl extends ItemBottomListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views have ids but no bound expressions, so they are mapped to slots 3 and 4
        // by id.
        sViewsWithIds.put(R.id.animation_view, 3);
        sViewsWithIds.put(R.id.iv_delete, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemBottomListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, 1 and 2 the title and artist, 3 and 4 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBottomListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the id-only views and the two text views in its declared parameter
        // order; a local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSongName.setTag(null);
        this.tvSongSinger.setTag(null);
        // Lets this binding be found again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so this bit alone makes the next pass rewrite
                // both texts.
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
        // Only the song id is accepted; any other id returns false and changes nothing.
        if (BR.song == variableId) {
            setSong((Song) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSong(@Nullable Song Song) {
        this.mSong = Song;
        synchronized(this) {
            // Example: a new row holds 0x2, setSong makes it 0x3, and a single pass then clears it
            // to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.song);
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
            // Snapshotting and clearing under the lock means a concurrent setSong marks itself
            // again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Song song = mSong;
        java.lang.String songTitle = null;
        java.lang.String songArtist = null;

        // 0x3 is song or a full invalidation; a null song clears both texts.
        if ((dirtyFlags & 0x3L) != 0) {
                if (song != null) {
                    songTitle = song.getTitle();
                    songArtist = song.getArtist();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongName, songTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongSinger, songArtist);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): song
        flag 1 (0x2L): null
    flag mapping end*/
}
