/*
 * Builds the now playing binding from a 21-slot view array and connects eight control buttons to
 * the activity's click methods. Ids place views in slots 9 to 20, and binding tags place the root
 * in 0 and the eight buttons in 1 to 8. Three of those buttons, ivFavorite, ivPlayMode and
 * ivTogglePlay, go to superclass fields, and the other five stay in private fields. A bind pass,
 * started by invalidateAll or setActivity, builds eight method-reference listeners from the
 * current activity, or sets all eight to null when there is none.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnotra.BR;
import com.pelnotra.R;

/**
 * Now playing screen: each control button calls its PlayDetailsActivity click handler.
 */
public class ActivityPlayDetailsBindingImpl extends ActivityPlayDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.seek_bar goes to slot 19, which the constructor casts to SeekBar.
        // Slots 1 to 8 are absent because those views are found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.tv_song_name, 11);
        sViewsWithIds.put(R.id.tv_singer, 12);
        sViewsWithIds.put(R.id.fl_lrc, 13);
        sViewsWithIds.put(R.id.iv_photo, 14);
        sViewsWithIds.put(R.id.lrc_view, 15);
        sViewsWithIds.put(R.id.iv_album, 16);
        sViewsWithIds.put(R.id.iv_lrc, 17);
        sViewsWithIds.put(R.id.tv_progress_time, 18);
        sViewsWithIds.put(R.id.seek_bar, 19);
        sViewsWithIds.put(R.id.tv_all_time, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;

    public ActivityPlayDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: 0 is the root, 1..8 the bound views, the rest id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityPlayDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes jump because they follow superclass parameter order: flLrc 13, ivAlbum
        // 16, ivBg 9, ivFavorite 1, and so on. The buttons the superclass holds come from slots 1,
        // 4 and 6.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (me.wcy.lrcview.LrcView) bindings[15]
            , (android.widget.SeekBar) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // These three tags are cleared through the superclass fields. The other five buttons are
        // cleared after being stored below.
        this.ivFavorite.setTag(null);
        this.ivPlayMode.setTag(null);
        this.ivTogglePlay.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // The first pass runs even with no activity set, and then it leaves every button without a
        // listener.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.activity is accepted. Any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.pelnotra.modules.playdetails.PlayDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.pelnotra.modules.playdetails.PlayDetailsActivity Activity) {
        // The next pass re-points all eight buttons, so after it no listener refers to the
        // previous activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so only setActivity and invalidateAll start passes here.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock keeps a concurrent setActivity from being lost,
            // because its bit survives for another pass.
            mDirtyFlags = 0;
        }
        com.pelnotra.modules.playdetails.PlayDetailsActivity activity = mActivity;
        android.view.View.OnClickListener activityClickAddPlayList = null;
        android.view.View.OnClickListener activityClickFavorite = null;
        android.view.View.OnClickListener activityClickLast = null;
        android.view.View.OnClickListener activityClickNext = null;
        android.view.View.OnClickListener activityClickPlayList = null;
        android.view.View.OnClickListener activityClickPlayMode = null;
        android.view.View.OnClickListener activityClickShare = null;
        android.view.View.OnClickListener activityClickTogglePlay = null;

        // The click listeners follow the activity; a null activity clears them.
        if ((dirtyFlags & 0x3L) != 0) {
                // All eight references come from the same activity read, so the buttons never mix
                // handlers from two activities.
                if (activity != null) {
                    activityClickAddPlayList = activity::clickAddPlayList;
                    activityClickFavorite = activity::clickFavorite;
                    activityClickLast = activity::clickLast;
                    activityClickNext = activity::clickNext;
                    activityClickPlayList = activity::clickPlayList;
                    activityClickPlayMode = activity::clickPlayMode;
                    activityClickShare = activity::clickShare;
                    activityClickTogglePlay = activity::clickTogglePlay;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The slots map to handlers as follows: 1 favorite, 2 share, 3 add to play list, 4
            // play mode, 5 last, 6 toggle play, 7 next, 8 play list. The calls differ only in
            // their target, so their order among themselves does not matter.
            this.ivFavorite.setOnClickListener(activityClickFavorite);
            this.mboundView2.setOnClickListener(activityClickShare);
            this.mboundView3.setOnClickListener(activityClickAddPlayList);
            this.ivPlayMode.setOnClickListener(activityClickPlayMode);
            this.mboundView5.setOnClickListener(activityClickLast);
            this.ivTogglePlay.setOnClickListener(activityClickTogglePlay);
            this.mboundView7.setOnClickListener(activityClickNext);
            this.mboundView8.setOnClickListener(activityClickPlayList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
