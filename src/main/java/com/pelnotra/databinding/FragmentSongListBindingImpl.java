/*
 * Binds the song list screen. The constructor maps four slots, with the ad layout included at slot
 * 1, registers the ad binding as a child and requests a first bind. setFragment stores the
 * fragment and marks 0x1. executeBindings only clears the flags and then runs the child's pending
 * bindings. Full invalidation and the pending check both reach the ad binding.
 */
package com.pelnotra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnotra.BR;
import com.pelnotra.R;
import com.pelnotra.modules.song.SongListFragment;

/** fragment_song_list: slot 1 the ad include, 2 and 3 ids only; the fragment variable drives no expression. */
public class FragmentSongListBindingImpl extends FragmentSongListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots; the root (index 0) holds the ad_unified_video include at slot 1.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"ad_unified_video"}, new int[] {1}, new int[] {R.layout.ad_unified_video});
        // recyclerView and side_view are found by id into slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.side_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSongListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSongListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AdUnifiedVideoBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.pelnotra.widget.IndexBar) bindings[3]
            );
        // Registers adUnifiedVideo as a child, so its rebind requests are forwarded to this
        // binding.
        setContainedBinding(this.adUnifiedVideo);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the ad, so a full refresh covers it too.
        adUnifiedVideo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flags clear, this binding still reports any pending work left in the ad.
        return adUnifiedVideo.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.fragment == variableId) {
            setFragment((SongListFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable SongListFragment Fragment) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs on every pass, whatever the flags were, so the ad's bindings always execute.
        executeBindingsOn(adUnifiedVideo);
    }
    // dirty flags: 0x1 fragment, 0x2 all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
