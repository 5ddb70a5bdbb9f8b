/*
 * Connects the timer dialog's Cancel and OK labels to the bound dialog. The constructor maps four
 * slots, clears the tags of the root and both labels, and calls invalidateAll. setDialog stores
 * the dialog, sets flag 0x1, notifies observers and requests a rebind; executeBindings copies and
 * clears the flags under the lock, then sets or removes the shared listener. The time field is
 * only exposed and gets no binding.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnotra.BR;
import com.pelnotra.R;
import com.pelnotra.modules.timed.SetTimedDialog;

/** Binds the custom timer dialog: Cancel and OK call dialog.onViewClicked(view). */
public class DialogSetTimedBindingImpl extends DialogSetTimedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the input field is found by id; the two labels are tagged views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.et_time, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogSetTimedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 is the root, 1 and 2 tv_cancel and tv_ok, 3 the input field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSetTimedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvOk.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind and replaces the all-ones start value.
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
        if (BR.dialog == variableId) {
            // Any other id returns false, which tells the caller this binding has no such
            // variable.
            setDialog((SetTimedDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable SetTimedDialog Dialog) {
        this.mDialog = Dialog;
        // Setting the same dialog again still marks the binding dirty and triggers another pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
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
            // Copying and then clearing under the lock means a concurrent setDialog is kept for
            // the next pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetTimedDialog dialog = mDialog;
        // 0x3 is dialog or a full invalidation; a null dialog clears the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // Cancel and OK share one listener; onViewClicked receives the tapped view, and a null
            // dialog detaches both.
            View.OnClickListener click = dialog == null ? null : dialog::onViewClicked;
            this.tvCancel.setOnClickListener(click);
            this.tvOk.setOnClickListener(click);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
