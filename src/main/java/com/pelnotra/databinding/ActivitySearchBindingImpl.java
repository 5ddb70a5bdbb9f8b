/*
 * Binds the search layout and forwards two taps to the activity. The constructor fills five slots:
 * the back arrow (kept privately) and the action icon (passed up) are bound views in slots 1 and
 * 2, and the field and list come by id in slots 3 and 4. Dirty bits from setActivity (0x1) and
 * invalidateAll (0x2) are read and cleared in executeBindings. That pass then sets or clears both
 * listeners together from one snapshot of the activity.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnotra.BR;
import com.pelnotra.R;

/**
 * Search screen: the back arrow calls SearchActivity.clickFinish, the action icon clickSearchAction.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the text field and list are found by id; the two clickable views take slots 1 and 2
        // through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, 1..2 the bound views, the rest id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order is text field, action icon, list, so the slots are passed
        // as 3, 2, 4 rather than in index order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.ivSearchAction.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The back view has no public field; it is held here so executeBindings can set its
        // listener.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.pelnotra.modules.search.SearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.pelnotra.modules.search.SearchActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // ORed with any pending bit; for example, 0x2 from the constructor becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so both listeners come from the same activity even if setActivity
        // runs during the pass.
        com.pelnotra.modules.search.SearchActivity activity = mActivity;
        android.view.View.OnClickListener activityClickFinish = null;
        android.view.View.OnClickListener activityClickSearchAction = null;

        // The click listeners follow the activity; a null activity clears them.
        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // Both references are built from the same activity in the same pass, so the
                    // two views never point at different activities after it.
                    activityClickFinish = activity::clickFinish;
                    activityClickSearchAction = activity::clickSearchAction;
                }
        }
        // When neither bit is set, both views keep their current listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null activity both locals stay null, and these calls remove the listeners
            // from both views.
            this.mboundView1.setOnClickListener(activityClickFinish);
            this.ivSearchAction.setOnClickListener(activityClickSearchAction);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
