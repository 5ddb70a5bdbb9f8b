/*
 * Base fragment that inflates getLayoutId() into mViewDataBinding in onCreateView and keeps its
 * host as a CommonActivity, so subclasses can reach that activity's playback service and helpers.
 */
package com.pelnotra.common;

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
import androidx.fragment.app.Fragment;

public abstract class CommonFragment<V extends ViewDataBinding> extends Fragment {

    protected V mViewDataBinding;
    protected CommonActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host is not a CommonActivity; the reference is not
        // cleared here on detach.
        this.mActivity = (CommonActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mViewDataBinding.getRoot();
    }

    @LayoutRes
    protected abstract int getLayoutId();
}
