/*
 * Binds the artist layout. The constructor maps its single root list, clears that view's tag and
 * requests a first bind. setFragment and setVariable store the fragment and set flag 0x1.
 * executeBindings only zeroes the flags, so the stored fragment changes no view. The instance lock
 * guards each access to mDirtyFlags.
 */
package com.pelnotra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnotra.BR;
import com.pelnotra.modules.artist.ArtistFragment;

/** fragment_artist: the root list is slot 0; the fragment variable drives no expression. */
public class FragmentArtistBindingImpl extends FragmentArtistBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FragmentArtistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot: with no includes and no id-only views, the root RecyclerView lands in
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentArtistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // Removes the binding tag that mapBindings read to locate the list.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending flags with the full-invalidate bit 0x2, so hasPendingBindings
            // reports true until the next executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.fragment == variableId) {
            setFragment((ArtistFragment) variable);
            return true;
        }
        // Ids other than BR.fragment are refused with false.
        return false;
    }

    @Override
    public void setFragment(@Nullable ArtistFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so a field change never dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1 fragment, 0x2 all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
