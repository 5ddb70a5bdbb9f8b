/*
 * Base for RecyclerView adapters that diff submitted lists with a DiffUtil callback and bind each
 * row through data binding. Subclasses supply the layout per view type and a convert method that
 * fills one binding from one item.
 */
package com.pelnotra.modules.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.pelnotra.common.BaseDiffBindingViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装ListAdapter和ViewHolder
 */
public abstract class BaseDiffAdapter<T, Binding extends ViewDataBinding> extends ListAdapter<T, BaseDiffBindingViewHolder<Binding>> {

    private List<T> data;

    protected BaseDiffAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public List<T> getData() {
        // Returns a new empty list while nothing has been submitted, so callers never get null,
        // but changes to that list are not kept.
        return data == null ? new ArrayList<>() : data;
    }

    @Override
    public void submitList(List<T> list) {
        super.submitList(list);
        // Stored as soon as it is passed, while ListAdapter may still be diffing it, so getData
        // can run ahead of getItem.
        this.data = list;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseDiffBindingViewHolder<Binding> holder, int position) {
        convert(holder.getBinding(), getItem(position));
        // Applies bound values right away, so a recycled row does not show its previous item until
        // the next frame.
        holder.getBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public BaseDiffBindingViewHolder<Binding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutResId(viewType), parent, false);
        View view = binding.getRoot();
        BaseDiffBindingViewHolder<Binding> holder = new BaseDiffBindingViewHolder<>(view);
        holder.setBinding(binding);
        return holder;
    }

    @LayoutRes
    protected abstract int getLayoutResId(int viewType);

    protected abstract void convert(Binding binding, T item);
}
