/*
 * Dialog fragment that carries a Song in its arguments bundle: newInstance stores it, onCreate
 * reads it back into a field, and onActivityCreated hands it to the data binding so the layout can
 * show it.
 */
package com.pelnotra.modules.song;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseDialogFragment;
import com.pelnotra.databinding.SongDetailsDialogBinding;

/** Dialog with one song's details; the song must be supplied through newInstance. */
public class SongDetailsDialog extends BaseDialogFragment<SongDetailsDialogBinding> {

    private Song song;

    public static SongDetailsDialog newInstance(Song song) {
        Bundle args = new Bundle();
        // Keeping the song in the arguments rather than only in a field lets the framework restore
        // it when the fragment is recreated.
        args.putParcelable("param1", song);
        SongDetailsDialog fragment = new SongDetailsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the song stays null, and the binding is then given null.
        if (getArguments() != null) {
            song = getArguments().getParcelable("param1");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setSong(song);
    }

    @Override
    public int getLayoutId() {
        return R.layout.song_details_dialog;
    }

    @Override
    public boolean getCancelable() {
        return true;
    }
}
