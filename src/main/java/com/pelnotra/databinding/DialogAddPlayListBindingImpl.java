/*
 * Wires the playlist naming dialog's two text labels to the bound dialog. The constructor maps
 * five slots and calls invalidateAll; setDialog stores the dialog, sets flag 0x1 and asks for a
 * rebind. executeBindings then reads and clears the flags under the lock and, if either bit is
 * set, attaches or removes the two listeners. etName and tvTip get no bindings and are only
 * exposed.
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
import com.pelnotra.modules.main.AddPlayListDialog;

/** Binds the create/rename playlist dialog: Cancel calls dialog.clickCancel, OK dialog.clickOk. */
public class DialogAddPlayListBindingImpl extends DialogAddPlayListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 are found by id; slots 1 and 2 are tagged views that the constructor keeps
        // as private fields.
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.et_name, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public DialogAddPlayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, 1 and 2 the Cancel and OK labels, 3 and 4 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogAddPlayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just bit 0x2, the full-invalidation bit,
                // so the first pass runs even before a dialog is set.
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
        // Only the dialog variable is accepted; a value of the wrong type for that id fails in the
        // cast.
        if (BR.dialog == variableId) {
            setDialog((AddPlayListDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable AddPlayListDialog Dialog) {
        this.mDialog = Dialog;
        // For example, after construction the flags are 0x2; this OR makes them 0x3, and the next
        // pass binds both listeners once.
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
        // Reading and clearing in one locked step means a setDialog arriving mid-pass sets a fresh
        // bit and is bound on the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddPlayListDialog dialog = mDialog;
        // 0x3 is dialog or a full invalidation; a null dialog clears the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(dialog == null ? null : dialog::clickCancel);
            this.mboundView2.setOnClickListener(dialog == null ? null : dialog::clickOk);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
