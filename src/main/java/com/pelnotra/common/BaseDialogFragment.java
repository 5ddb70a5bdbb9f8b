/*
 * Base for plain dialogs whose view is a data-binding layout. onCreate applies the subclass's
 * getCancelable answer and a no-title theme, and onCreateView inflates getLayoutId() into
 * mViewDataBinding and returns its root.
 */
package com.pelnotra.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.pelnotra.R;

public abstract class BaseDialogFragment<V extends ViewDataBinding> extends DialogFragment {

    protected Activity mActivity;
    protected V mViewDataBinding;

    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity can host this dialog; unlike the bottom-sheet base, it does not require a
        // CommonActivity.
        this.mActivity = (Activity)context;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(getCancelable());
        this.setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing container with attach set to false lets the fragment manager add the root
        // itself.
        this.mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return this.mViewDataBinding.getRoot();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract boolean getCancelable();
}
