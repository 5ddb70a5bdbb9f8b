/*
 * Base for bottom-sheet dialogs whose content comes from a data-binding layout. onAttach keeps the
 * host as a CommonActivity and onCreate applies the bottom-sheet theme. onCreateDialog then
 * inflates getLayoutId() into mViewDataBinding and sets its root as the dialog's content, so the
 * binding exists only after the dialog has been created.
 */
package com.pelnotra.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelnotra.R;

public abstract class BaseBottomDialogFragment<V extends ViewDataBinding> extends BottomSheetDialogFragment {

    protected CommonActivity mActivity;
    protected V mViewDataBinding;

    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException unless the host activity extends CommonActivity.
        this.mActivity = (CommonActivity)context;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // The flag that lets the window draw system bar backgrounds exists only from API 21, hence
        // the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Inflated with no parent because setContentView attaches the root.
        this.mViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), this.getLayoutId(), null, false);
        View view = this.mViewDataBinding.getRoot();
        dialog.setContentView(view);
        return dialog;
    }

    @LayoutRes
    protected abstract int getLayoutId();
}
