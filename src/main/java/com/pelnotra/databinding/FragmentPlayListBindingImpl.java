/*
 * Binds the playlists screen. The constructor maps seven slots, including the ad layout included
 * at slot 3, and registers the ad's binding as a child. A fragment set through setFragment or
 * setVariable marks 0x1. executeBindings then puts clickToFavorite on the favourites row and
 * clickAddPlayList on the add icon, and afterwards always runs the child's pending bindings.
 * Invalidation and the pending check cover both this binding and includeAd.
 */
package com.pelnotra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnotra.BR;
import com.pelnotra.R;
import com.pelnotra.modules.list.PlayListFragment;

/** fragment_play_list: slot 1 favourites row (clickToFavorite), 2 add icon (clickAddPlayList), 3 the ad include. */
public class FragmentPlayListBindingImpl extends FragmentPlayListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. The include entry says the root (index 0) holds ad_unified_video at
        // slot 3, inflated from R.layout.ad_unified_video.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"ad_unified_video"}, new int[] {3}, new int[] {R.layout.ad_unified_video});
        // tv_like_number, tv_play_list and recyclerView have no expressions and are found by id
        // into slots 4, 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_like_number, 4);
        sViewsWithIds.put(R.id.tv_play_list, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public FragmentPlayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPlayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AdUnifiedVideoBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Marks includeAd as contained, so ViewDataBinding forwards its rebind requests to this
        // binding.
        setContainedBinding(this.includeAd);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full refresh also rebinds the ad.
        includeAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are clear; pending work in the ad still
        // counts.
        return includeAd.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.fragment == variableId) {
            setFragment((PlayListFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable PlayListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayListFragment fragment = mFragment;
        // 0x3 is the fragment or a full invalidation; a null fragment clears the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setFragment(null) leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so
            // both views get a null listener.
            this.mboundView1.setOnClickListener(fragment == null ? null : fragment::clickToFavorite);
            this.mboundView2.setOnClickListener(fragment == null ? null : fragment::clickAddPlayList);
        }
        // Runs outside the flag check, so the ad's bindings execute on every pass, after the
        // listeners are set.
        executeBindingsOn(includeAd);
    }
    // dirty flags: 0x1 fragment, 0x2 all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
