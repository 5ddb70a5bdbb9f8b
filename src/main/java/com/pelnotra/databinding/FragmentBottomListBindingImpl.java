/*
 * Binds the queue sheet. The constructor maps five slots, readies the bound views and requests a
 * first bind. setFragment marks flag 0x1 and requests a rebind. executeBindings then snapshots and
 * clears the flags. When the fragment bit or the full-invalidate bit is set, it puts the
 * fragment's clickTogglePlayMode and clickDelete handlers on the play-mode and clear icons. The
 * instance lock guards every access to mDirtyFlags.
 */
package com.pelnotra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnotra.BR;
import com.pelnotra.R;
import com.pelnotra.modules.bottomlist.BottomListFragment;

/** fragment_bottom_list: slot 1 play mode (clickTogglePlayMode), 2 clear icon (clickDelete); 3, 4 ids only. */
public class FragmentBottomListBindingImpl extends FragmentBottomListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id: tv_play_list goes to slot 3 and
        // recyclerView to slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_play_list, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public FragmentBottomListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the play-mode icon, 2 the clear icon, 3 the title
        // and 4 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBottomListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared only on the tagged slots 0, 1 and 2; slots 3 and 4 were found by id.
        this.ivPlayMode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            setFragment((BottomListFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable BottomListFragment Fragment) {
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
            // Copying and then zeroing under the lock means that a setter running during binding
            // sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomListFragment fragment = mFragment;
        // 0x3 is the fragment or a full invalidation; a null fragment clears the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setFragment(null) the flags are 0x1, and 0x1 & 0x3 is nonzero. Both
            // icons then get a null listener and stop responding to clicks.
            this.ivPlayMode.setOnClickListener(fragment == null ? null : fragment::clickTogglePlayMode);
            this.mboundView2.setOnClickListener(fragment == null ? null : fragment::clickDelete);
        }
    }
    // dirty flags: 0x1 fragment, 0x2 all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
