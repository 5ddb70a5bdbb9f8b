/*
 * Binds the timer layout and routes taps on the custom-time radio button to the activity. The
 * constructor fills five slots: slot 1 is the bound button, slots 2 to 4 come by id and slot 0 is
 * the root. setActivity and invalidateAll set bits and request a rebind. executeBindings takes the
 * bits under the lock and installs a listener built from the activity, or null when there is none.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnotra.BR;
import com.pelnotra.R;

/**
 * Timer screen: the custom-time button calls TimedActivity.clickDiy.
 */
public class ActivityTimedBindingImpl extends ActivityTimedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 has no id entry; the radio button fills it as a bound view, and its tag is
        // cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rg_timed, 3);
        sViewsWithIds.put(R.id.rg_timed_mode, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTimedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, 1..1 the bound views, the rest id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTimedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the base constructor's order: button 1, groups 3 and 4, toolbar 2.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioGroup) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.rbTimeDiy.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full refresh; under the 0x3 mask in executeBindings, this bit
                // alone is enough to reinstall the listener.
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
            setActivity((com.pelnotra.modules.timed.TimedActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.pelnotra.modules.timed.TimedActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // ORed in, so a pending refresh bit survives; for example, 0x2 becomes 0x3.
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
        // One read of the field, so the null check and the method reference use the same activity.
        com.pelnotra.modules.timed.TimedActivity activity = mActivity;
        android.view.View.OnClickListener activityClickDiy = null;

        // The click listeners follow the activity; a null activity clears them.
        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    activityClickDiy = activity::clickDiy;
                }
        }
        // Example: setActivity(null) on a binding with no pending bits sets them to 0x1. The pass
        // sees 0x1 & 0x3 = 0x1, leaves the local listener null and so clears the button's click
        // handler.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rbTimeDiy.setOnClickListener(activityClickDiy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
