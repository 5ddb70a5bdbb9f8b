/*
 * Binds the equalizer layout's views into typed fields and connects one click listener to the
 * activity variable. Construction maps the view tree into a 27-entry array, hands the views to the
 * superclass, clears their marker tags and forces a first bind. setActivity sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings then snapshots and clears those bits, and if either
 * was set it rebuilds the listener on ivEqSelect. mDirtyFlags is the state the setters share with
 * the bind pass, and every access to it is synchronized on this.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnotra.BR;
import com.pelnotra.R;

/**
 * Equalizer screen: the preset arrow calls EqualizerActivity.clickShowPop with itself as the popup anchor.
 */
public class ActivityEqualizerBindingImpl extends ActivityEqualizerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its index in the bindings array. For example,
     * R.id.circle_bass_progressbar lands in slot 21. Slot 1 is absent because mapBindings finds
     * that view by its binding tag instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.preset_iv, 3);
        sViewsWithIds.put(R.id.preset_tv, 4);
        sViewsWithIds.put(R.id.tv_top_seek_bar1, 5);
        sViewsWithIds.put(R.id.equalizer_seek_bar1, 6);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar1, 7);
        sViewsWithIds.put(R.id.tv_top_seek_bar2, 8);
        sViewsWithIds.put(R.id.equalizer_seek_bar2, 9);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar2, 10);
        sViewsWithIds.put(R.id.tv_top_seek_bar3, 11);
        sViewsWithIds.put(R.id.equalizer_seek_bar3, 12);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar3, 13);
        sViewsWithIds.put(R.id.tv_top_seek_bar4, 14);
        sViewsWithIds.put(R.id.equalizer_seek_bar4, 15);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar4, 16);
        sViewsWithIds.put(R.id.tv_top_seek_bar5, 17);
        sViewsWithIds.put(R.id.equalizer_seek_bar5, 18);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar5, 19);
        sViewsWithIds.put(R.id.rotate_bass_view, 20);
        sViewsWithIds.put(R.id.circle_bass_progressbar, 21);
        sViewsWithIds.put(R.id.rotate_virtualizer_view, 22);
        sViewsWithIds.put(R.id.circle_virtualizer_progressbar, 23);
        sViewsWithIds.put(R.id.tv_loudness_enhancer, 24);
        sViewsWithIds.put(R.id.loudness_enhancer_seekbar, 25);
        sViewsWithIds.put(R.id.recyclerView, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root once and returns the filled array that the private constructor
     * unpacks. The size has to cover the highest slot used here, which is 26.
     */
    public ActivityEqualizerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: 0 is the root, 1..1 the bound views, the rest id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass parameters follow its own order, not slot order, so each cast picks its view
     * by index. A cast to the wrong widget type fails with ClassCastException when the layout is
     * bound.
     */
    private ActivityEqualizerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.ProgressBar) bindings[23]
            , (com.jaygoo.widget.VerticalRangeSeekBar) bindings[6]
            , (com.jaygoo.widget.VerticalRangeSeekBar) bindings[9]
            , (com.jaygoo.widget.VerticalRangeSeekBar) bindings[12]
            , (com.jaygoo.widget.VerticalRangeSeekBar) bindings[15]
            , (com.jaygoo.widget.VerticalRangeSeekBar) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.SeekBar) bindings[25]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.pelnotra.widget.RotateView) bindings[20]
            , (com.pelnotra.widget.RotateView) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the marker tag mapBindings used to find this view.
        this.ivEqSelect.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as a tag on root, so a lookup from the root view, such as
        // DataBindingUtil.getBinding, returns it.
        setRootTag(root);
        // Schedules the first pass, so the listener gets set even if setActivity is never called;
        // in that case it is set to null.
        invalidateAll();
    }

    /**
     * Assigns the flags rather than ORing them, leaving only bit 0x2. executeBindings tests the
     * mask 0x3, so this bit alone reruns every binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.activity, so the caller can tell the variable was not
     * taken. A value of the wrong type for BR.activity throws from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.pelnotra.modules.equalizer.EqualizerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock and the bit inside it. The requested pass reads
     * mActivity later, so the last value set before that pass wins.
     */
    @Override
    public void setActivity(@Nullable com.pelnotra.modules.equalizer.EqualizerActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no observable field can start a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock. A setActivity that races with this pass
            // sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnotra.modules.equalizer.EqualizerActivity activity = mActivity;
        android.view.View.OnClickListener activityClickShowPop = null;

        // The click listeners follow the activity; a null activity clears them.
        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // The method reference makes a new listener on each pass, bound to the
                    // activity read just above. For example, setActivity(a) then setActivity(null)
                    // before the pass leaves the listener null.
                    activityClickShowPop = activity::clickShowPop;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Flags 0x2 from invalidateAll pass the test (0x2 & 0x3 = 0x2). Flags of 0 skip it and
            // leave the current listener in place.
            this.ivEqSelect.setOnClickListener(activityClickShowPop);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
