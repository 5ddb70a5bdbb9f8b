/*
 * Declares the name field and tip text of the playlist naming dialog, plus the bound dialog object
 * that the subclass stores through setDialog and reads when it wires click listeners.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.modules.main.AddPlayListDialog;

/** Binding base of dialog_add_play_list.xml. */
public abstract class DialogAddPlayListBinding extends ViewDataBinding {
    @NonNull
    public final EditText etName;
    @NonNull
    public final TextView tvTip;

    /**
     * Set only through setDialog, so a change also marks the binding dirty.
     */
    @Bindable
    protected AddPlayListDialog mDialog;

    protected DialogAddPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etName, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.tvTip = tvTip;
    }

    public abstract void setDialog(@Nullable AddPlayListDialog dialog);
}
