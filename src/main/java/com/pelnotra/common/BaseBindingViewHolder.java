/*
 * Adapter-library view holder that also keeps its row's data binding. BaseDataBindingAdapter sets
 * that binding right after it creates the holder, so getBinding returns null before then.
 */
package com.pelnotra.common;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

/** Adapter-library holder that also carries the row's data binding. */
public class BaseBindingViewHolder<B extends ViewDataBinding> extends BaseViewHolder {

    private B binding;

    public BaseBindingViewHolder(View view) {
        super(view);
    }

    public B getBinding() {
        return binding;
    }

    public void setBinding(B binding) {
        this.binding = binding;
    }
}
