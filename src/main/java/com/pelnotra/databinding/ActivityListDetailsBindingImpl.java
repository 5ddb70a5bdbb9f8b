/*
 * Builds the list details binding from a 9-slot view array and routes three image buttons to one
 * handler on the activity. Ids put views in slots 4 to 8 for the superclass, and binding tags put
 * the root and the three buttons in the lower slots. The buttons are kept in private fields
 * because the superclass declares none for them. After setActivity or invalidateAll,
 * executeBindings gives all three buttons the same listener, or null when no activity is set.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnotra.BR;
import com.pelnotra.R;

/**
 * List details screen: the three batch buttons call ListDetailsActivity.clickBottom, which switches on the clicked id.
 */
public class ActivityListDetailsBindingImpl extends ActivityListDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a fixed slot. For example, R.id.bottom_group goes to slot 8, which the
        // constructor casts to LinearLayout for bottomGroup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.iv_list_cover, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.bottom_music_view, 7);
        sViewsWithIds.put(R.id.bottom_group, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ActivityListDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 is the root, 1..3 the bound views, the rest id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityListDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order bottomGroup, bottomMusicView, ivListCover,
        // recyclerView, toolbar, so the indexes read 8, 7, 5, 6, 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (com.pelnotra.widget.BottomMusicView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each button's marker tag is cleared once the button is held in its final field.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Ensures a first pass runs, which sets the three listeners from whatever activity is set
        // by then.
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
            setActivity((com.pelnotra.modules.listdetails.ListDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.pelnotra.modules.listdetails.ListDetailsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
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
            // Clearing inside the lock means a setActivity during the rest of this pass leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        com.pelnotra.modules.listdetails.ListDetailsActivity activity = mActivity;
        android.view.View.OnClickListener activityClickBottom = null;

        // The click listeners follow the activity; a null activity clears them.
        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // One listener instance is shared by all three buttons in each pass, so each
                    // button receives the same reference, or null.
                    activityClickBottom = activity::clickBottom;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(activityClickBottom);
            this.mboundView2.setOnClickListener(activityClickBottom);
            this.mboundView3.setOnClickListener(activityClickBottom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
