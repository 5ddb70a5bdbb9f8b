/*
 * Builds the main content binding: a static table maps five view ids to slots 1 to 5, mapBindings
 * fills a six-slot array that the constructor casts into the parent's fields, and the root
 * FrameLayout stays in slot 0. No variables are declared, so rebinding only resets the dirty flag.
 */
package com.pelnotra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnotra.R;

/** content_main: no variables or expressions; slots 1 to 5 are views with ids only. */
public class ContentMainBindingImpl extends ContentMainBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views reached by id rather than by tag; the number given to put is the slot in the
        // bindings array, so for example tab_layout lands in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.bottom_music_view, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ContentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelnotra.widget.BottomMusicView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // The root has no public field, so it is kept here after its tag is cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, since 0x1 is the only flag.
            mDirtyFlags = 0x1L;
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
        // Any variable id is refused, since the layout declares none.
        return false;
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
    }
    // dirty flags: 0x1 all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
