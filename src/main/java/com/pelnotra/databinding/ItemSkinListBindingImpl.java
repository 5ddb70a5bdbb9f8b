/*
 * Draws one skin cell's image from a SkinBean. setSkinBean stores the bean, ORs bit 0x1 under the
 * lock and requests a rebind. When the bean bit or the full-refresh bit 0x2 is set,
 * executeBindings snapshots and clears the flags and picks one of three ways to fill mboundView1,
 * chosen by skin type. The other three views are only mapped by id and handed to the base class.
 */
package com.pelnotra.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnotra.BR;
import com.pelnotra.R;
import com.pelnotra.common.DataBindingAdapters;
import com.pelnotra.common.image.ImageLoaderManager;
import com.pelnotra.modules.skin.SkinBean;

/** Binds one skin cell: its drawable (type 0), colour (type 1, drawableId holds the colour) or photo (type 2). */
public class ItemSkinListBindingImpl extends ItemSkinListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_other, 2);
        sViewsWithIds.put(R.id.tv_other, 3);
        // Three id-only views take slots 2 to 4; slot 1, the skin image, is found by its binding
        // tag.
        sViewsWithIds.put(R.id.iv_check, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public ItemSkinListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, 1 the skin image, 2 to 4 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSkinListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: check mark, extra icon, then label, with 0
        // observed fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        // Binding tags used by mapBindings are reset to null once the views are held.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass draws the image even when no
                // bean has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than skinBean returns false and changes nothing.
        if (BR.skinBean == variableId) {
            setSkinBean((SkinBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSkinBean(@Nullable SkinBean SkinBean) {
        this.mSkinBean = SkinBean;
        synchronized(this) {
            // Example: a fresh cell holds 0x2, setSkinBean makes it 0x3, and a single pass then
            // clears it to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.skinBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a concurrent setSkinBean re-marks itself for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkinBean skinBean = mSkinBean;
        int skinType = 0;
        int drawableId = 0;

        // 0x3 is skinBean or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean both values stay 0, so the final branch runs and skinBean is
                // never dereferenced below.
                if (skinBean != null) {
                    skinType = skinBean.getSkinType();
                    drawableId = skinBean.getDrawableId();
                }
            if (skinType == 1) {
                // ColorDrawable reads the int as an ARGB colour and fills the view's bounds with
                // it.
                this.mboundView1.setImageDrawable(new ColorDrawable(drawableId));
            } else if (skinType == 2) {
                // Loads the file at the bean's path through the shared image loader, passing
                // R.drawable.ic_skin_photo along with the target view.
                ImageLoaderManager.getImageLoader().loadImageEx(mboundView1.getContext(), skinBean.getPath(), this.mboundView1, R.drawable.ic_skin_photo);
            } else {
                // Any type other than 1 or 2, including 0 and the null-bean case, treats
                // drawableId as a drawable resource id.
                DataBindingAdapters.setImageResource(this.mboundView1, drawableId);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skinBean
        flag 1 (0x2L): null
    flag mapping end*/
}
