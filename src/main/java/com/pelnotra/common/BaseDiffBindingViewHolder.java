/*
 * Plain RecyclerView holder that stores its row binding as the base type and casts it to B when
 * read. The cast is unchecked, so a binding of another class fails only where a caller uses it as
 * B.
 */
package com.pelnotra.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Plain RecyclerView holder that carries the row's data binding (BaseDiffAdapter). */
public class BaseDiffBindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public BaseDiffBindingViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }

    @SuppressWarnings("unchecked")
    public B getBinding() {
        return (B) binding;
    }
}
