/*
 * Exposes three views of a skin cell, a check mark, an extra icon and a label, plus the skinBean
 * variable. The subclass's bindings write none of these three views.
 */
package com.pelnotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.modules.skin.SkinBean;

/** Binding base of item_skin_list.xml. */
public abstract class ItemSkinListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivOther;
    @NonNull
    public final TextView tvOther;

    /**
     * May be null; the subclass then draws drawableId 0 through setImageResource.
     */
    @Bindable
    protected SkinBean mSkinBean;

    protected ItemSkinListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCheck, ImageView ivOther, TextView tvOther) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.ivOther = ivOther;
        this.tvOther = tvOther;
    }

    public abstract void setSkinBean(@Nullable SkinBean skinBean);
}
