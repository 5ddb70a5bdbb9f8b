/*
 * Fills a song details dialog from a single song variable: picture, display name, artist, album,
 * path, formatted duration and file size. setSong stores the song, sets bit 0x1 under the lock and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the bits
 * and, if either was set, reads every song field and writes all seven bound views together.
 * Because no fields are observed, the dialog refreshes only on setSong or invalidateAll.
 */
package com.pelnotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnotra.BR;
import com.pelnotra.R;

public class SongDetailsDialogBindingImpl extends SongDetailsDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The six views with ids but no binding expression are found by id and placed in slots 8
        // to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_artist_op, 8);
        sViewsWithIds.put(R.id.tv_album_op, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.tv_path_op, 11);
        sViewsWithIds.put(R.id.tv_time_op, 12);
        sViewsWithIds.put(R.id.tv_size_op, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SongDetailsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 is the root, 1 to 7 are the bound views and 8 to 13 are the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SongDetailsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, not slot order, so
        // each argument keeps its own slot index.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags that let mapBindings find the bound views; setRootTag then tags the root
        // with this binding.
        this.ivSongPic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAlbum.setTag(null);
        this.tvArtist.setTag(null);
        this.tvPath.setTag(null);
        this.tvSize.setTag(null);
        this.tvSongName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, which falls inside the 0x3 mask, so the first pass writes all views even
        // if setSong is never called.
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
        // Only the song id is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.song == variableId) {
            setSong((com.pelnotra.bean.Song) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSong(@Nullable com.pelnotra.bean.Song Song) {
        this.mSong = Song;
        synchronized(this) {
            // Bit 0x1 is the only per-variable bit; together with 0x2 it forms the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.song);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so no field change is ever handled.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setSong during this pass leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long songAlbumId = 0;
        com.pelnotra.bean.Song song = mSong;
        long songSize = 0;
        java.lang.String songDisplayName = null;
        java.lang.String songArtist = null;
        java.lang.String songSizeText = null;
        long songDuration = 0;
        java.lang.String songPath = null;
        java.lang.String songDurationText = null;
        java.lang.String songAlbum = null;

        // With a null song the defaults apply: texts become null, duration 0 and size 0 are still
        // formatted, and albumId 0 goes to the image adapter. The size is formatted with the root
        // view's context.
        if ((dirtyFlags & 0x3L) != 0) {

                if (song != null) {
                    // read song.albumId
                    songAlbumId = song.getAlbumId();
                    // read song.displayName
                    songDisplayName = song.getDisplayName();
                    // read song.duration
                    songDuration = song.getDuration();
                    // read song.artist
                    songArtist = song.getArtist();
                    // read song.path
                    songPath = song.getPath();
                    // read song.size
                    songSize = song.getSize();
                    // read song.album
                    songAlbum = song.getAlbum();
                }

                // read Utils.formatDuration(song.duration)
                songDurationText = com.pelnotra.utils.Utils.formatDuration(songDuration);

                // read Formatter.formatFileSize(context, song.size)
                songSizeText = android.text.format.Formatter.formatFileSize(getRoot().getContext(), songSize);
        }
        // Uses the same 0x3 mask as the block above, so views are written exactly when their
        // values were computed and otherwise keep their previous content.
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelnotra.common.DataBindingAdapters.setImageResource(this.ivSongPic, songAlbumId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbum, songAlbum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, songArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPath, songPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, songSizeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongName, songDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, songDurationText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): song
        flag 1 (0x2L): null
    flag mapping end*/
}
