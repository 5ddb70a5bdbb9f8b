/*
 * Declares the timer dialog's time input, its Cancel and OK labels and the bound dialog. The
 * subclass sets both labels' listeners from the dialog whenever setDialog changes it.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.modules.timed.SetTimedDialog;

/** Binding base of dialog_set_timed.xml. */
public abstract class DialogSetTimedBinding extends ViewDataBinding {
    @NonNull
    public final EditText etTime;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOk;

    @Bindable
    protected SetTimedDialog mDialog;

    /**
     * tvCancel and tvOk come from slots 1 and 2 and etTime from slot 3, which is a different order
     * from these parameters.
     */
    protected DialogSetTimedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etTime, TextView tvCancel, TextView tvOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etTime = etTime;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    public abstract void setDialog(@Nullable SetTimedDialog dialog);
}
