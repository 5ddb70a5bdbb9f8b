/*
 * Binds the main drawer layout and carries its nested content_main binding through each step of
 * the binding cycle. invalidateAll and hasPendingBindings forward to the include, and
 * executeBindings runs the include's pending pass, so refreshing this binding also refreshes the
 * content. The activity variable is stored and flagged, but it is not handed to the include or
 * bound to any view.
 */
package com.pelnotra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnotra.BR;
import com.pelnotra.R;
import com.pelnotra.modules.main.MainActivity;

/** activity_main: slot 0 the drawer root, 1 the content_main include, 2 the navigation view. No expressions. */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The IncludedLayouts is sized to the 3 slots. setIncludes(0, ...) records that slot 0,
        // the drawer root, contains the content_main include, whose binding from
        // R.layout.content_main goes into slot 1.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"content_main"}, new int[] {1}, new int[] {R.layout.content_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (ContentMainBinding) bindings[1]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            );
        this.drawerLayout.setTag(null);
        // Makes this binding the include's container, so a rebind requested by the include is
        // routed through this binding's requestRebind.
        setContainedBinding(this.include);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full refresh here also rebinds the content layout.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When no flag of this binding is set, pending work is still reported if the include has
        // any.
        return include.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.activity == variableId) {
            setActivity((MainActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are dropped without being tested because no view here depends on them. The
            // include is then executed on every pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(include);
    }
    // dirty flags: 0x1 activity, 0x2 all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
