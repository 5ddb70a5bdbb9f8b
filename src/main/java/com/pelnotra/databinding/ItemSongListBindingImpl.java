/*
 * Binds a song list row to three variables: a song, an isShow flag and an isHistory flag. Each
 * setter stores its value, sets one bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits and writes only the views that depend
 * on them. The song drives the title, artist, duration text, album image and checked icon. isShow
 * drives the check icon's visibility, and isShow with isHistory drives the more button's
 * visibility.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnotra.BR;
import com.pelnotra.R;

public class ItemSongListBindingImpl extends ItemSongListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The animation view has an id but no binding expression, so it is found by id and placed
        // in slot 7 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.animation_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSongListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root ConstraintLayout, 1 to 6 are the bound views and 7 is
        // the id-only animation view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSongListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable fields this binding watches, which is why
        // onFieldChange handles none; the casts must follow the superclass constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Bound views carry layout tags so mapBindings can find them; once mapped these are
        // cleared, and setRootTag then tags the root with this binding.
        this.ivChecked.setTag(null);
        this.ivMore.setTag(null);
        this.ivSong.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSongName.setTag(null);
        this.tvSongSinger.setTag(null);
        this.tvSongTime.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass writes every view even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1, 0x2 and 0x4 stand for the three variables and 0x8 for invalidate-all.
                // 0x8 falls inside all three masks tested in executeBindings (0x9, 0xa, 0xd), so
                // this one bit reruns every block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare; a value of the wrong type for a
        // known id fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.isShow == variableId) {
            setIsShow((java.lang.Boolean) variable);
        }
        else if (BR.song == variableId) {
            setSong((com.pelnotra.bean.Song) variable);
        }
        else if (BR.isHistory == variableId) {
            setIsHistory((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShow(@Nullable java.lang.Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            // Bit 0x1 is read back through the 0x9 and 0xd masks, so it updates both the check
            // icon and the more button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isShow);
        super.requestRebind();
    }
    @Override
    public void setSong(@Nullable com.pelnotra.bean.Song Song) {
        this.mSong = Song;
        synchronized(this) {
            // Bit 0x2 selects the 0xa block, which rereads every song field. With no observed
            // fields, a change inside the song object only shows after setSong or invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.song);
        super.requestRebind();
    }
    @Override
    public void setIsHistory(@Nullable java.lang.Boolean IsHistory) {
        this.mIsHistory = IsHistory;
        synchronized(this) {
            // Bit 0x4 is covered only by the 0xd mask, so an isHistory change reruns the more
            // button's visibility but not the check icon's.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isHistory);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is reported as not handled.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock before the variables are read, so a setter
        // running during this pass leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isShow = mIsShow;
        boolean isShowUnboxed = false;
        com.pelnotra.bean.Song song = mSong;
        java.lang.Boolean isHistory = mIsHistory;
        int ivCheckedVisibleInt = 0;
        int ivMoreVisibleInt = 0;
        boolean songChecked = false;
        boolean isHistoryUnboxed = false;
        java.lang.String songArtist = null;
        long songDuration = 0;
        android.graphics.drawable.Drawable ivCheckedDrawable = null;
        long songAlbumId = 0;
        java.lang.String songTitle = null;
        java.lang.String songDurationText = null;

        // Runs when isShow changed or on invalidateAll. safeUnbox turns a null Boolean into false,
        // so a null isShow hides the check icon.
        if ((dirtyFlags & 0x9L) != 0) {

                // read isShow
                isShowUnboxed = safeUnbox(isShow);
            if((dirtyFlags & 0x9L) != 0) {
                if(isShowUnboxed) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read isShow ? View.VISIBLE : View.GONE
                ivCheckedVisibleInt = (isShowUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Runs on a song change or invalidateAll. With a null song every field keeps its default:
        // the texts are cleared, duration 0 is still formatted, albumId 0 is passed to the image
        // adapter and the unchecked icon is shown.
        if ((dirtyFlags & 0xaL) != 0) {

                if (song != null) {
                    // read song.albumId
                    songAlbumId = song.getAlbumId();
                    // read song.duration
                    songDuration = song.getDuration();
                    // read song.artist
                    songArtist = song.getArtist();
                    // read song.checked
                    songChecked = song.isChecked();
                    // read song.title
                    songTitle = song.getTitle();
                }

                // read Utils.formatDuration(song.duration)
                songDurationText = com.pelnotra.utils.Utils.formatDuration(songDuration);
            if((dirtyFlags & 0xaL) != 0) {
                if(songChecked) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read song.checked ? R.drawable.ic_checked : R.drawable.ic_check_no
                ivCheckedDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivChecked.getContext(), ((songChecked) ? (com.pelnotra.R.drawable.ic_checked) : (com.pelnotra.R.drawable.ic_check_no)));
        }
        // Unboxes isHistory whenever isShow, isHistory or invalidateAll is dirty. Bit 0x100 is set
        // when isHistory is false and gates the next block.
        if ((dirtyFlags & 0xdL) != 0) {

                // read isHistory
                isHistoryUnboxed = safeUnbox(isHistory);
            if((dirtyFlags & 0xdL) != 0) {
                if(isHistoryUnboxed) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // When isHistory is false the more button follows isShow, but the 0x9 block skips reading
        // isShow if only isHistory changed. This block rereads it so that case still uses the
        // current value. Example: isHistory goes from true to false while isShow is true, and
        // isShow is read here as true, hiding the button.
        if ((dirtyFlags & 0x100L) != 0) {

                // read isShow
                isShowUnboxed = safeUnbox(isShow);
            if((dirtyFlags & 0x9L) != 0) {
                if(isShowUnboxed) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Reuses isShowUnboxed to hold isHistory || isShow, after ivCheckedVisibleInt has already
        // been taken from it, so the check icon still follows isShow alone. Example: isHistory
        // true, isShow false gives true, so the more button is GONE; both false give VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

                // read isHistory ? true : isShow
                isShowUnboxed = ((isHistoryUnboxed) ? (true) : (isShowUnboxed));
            if((dirtyFlags & 0xdL) != 0) {
                if(isShowUnboxed) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read isHistory ? true : isShow ? View.GONE : View.VISIBLE
                ivMoreVisibleInt = (isShowUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // View writes come after all values are computed, each group under the same mask as the
        // values it uses, so unchanged views are left alone.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivChecked, ivCheckedDrawable);
            com.pelnotra.common.DataBindingAdapters.setImageResource(this.ivSong, songAlbumId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongName, songTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongSinger, songArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongTime, songDurationText);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.ivChecked.setVisibility(ivCheckedVisibleInt);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.ivMore.setVisibility(ivMoreVisibleInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShow
        flag 1 (0x2L): song
        flag 2 (0x4L): isHistory
        flag 3 (0x8L): null
        flag 4 (0x10L): isShow ? View.VISIBLE : View.GONE
        flag 5 (0x20L): isShow ? View.VISIBLE : View.GONE
        flag 6 (0x40L): song.checked ? R.drawable.ic_checked : R.drawable.ic_check_no
        flag 7 (0x80L): song.checked ? R.drawable.ic_checked : R.drawable.ic_check_no
        flag 8 (0x100L): isHistory ? true : isShow
        flag 9 (0x200L): isHistory ? true : isShow
        flag 10 (0x400L): isHistory ? true : isShow ? View.GONE : View.VISIBLE
        flag 11 (0x800L): isHistory ? true : isShow ? View.GONE : View.VISIBLE
    flag mapping end*/
}
