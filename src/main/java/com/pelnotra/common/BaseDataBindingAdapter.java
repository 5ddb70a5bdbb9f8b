/*
 * Connects the adapter library to data binding. Each new holder gets the binding of its inflated
 * row. Each bind then runs an optional hook, the subclass's typed convert, and finally flushes
 * pending bindings.
 */
package com.pelnotra.common;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/** Adapter-library adapter whose rows are data-binding layouts; subclasses fill the row's binding. */
public abstract class BaseDataBindingAdapter<T, B extends ViewDataBinding> extends BaseQuickAdapter<T, BaseBindingViewHolder<B>> {

    public BaseDataBindingAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseDataBindingAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseBindingViewHolder<B> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseBindingViewHolder<B> holder = super.onCreateDefViewHolder(parent, viewType);
        // Binds the row view that was already inflated, so the row layout has to be a data-binding
        // layout.
        holder.setBinding(DataBindingUtil.bind(holder.itemView));
        return holder;
    }

    @Override
    protected void convert(BaseBindingViewHolder<B> holder, T item) {
        onBeforeBindItem(holder, item);
        convert(holder.getBinding(), item);
        // Applies the values set in convert at once instead of on the next frame, so a recycled
        // row doesn't briefly show the previous item's data.
        holder.getBinding().executePendingBindings();
    }

    protected void onBeforeBindItem(BaseBindingViewHolder<B> holder, T item) {
    }

    protected abstract void convert(B binding, T item);
}
