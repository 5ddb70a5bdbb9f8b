/*
 * Shows a bottom sheet of three actions (play all, add to playlist, delete) under a title.
 * newInstance stores the title in arguments, onCreate reads it back and onActivityCreated displays
 * it. The callback target comes from setListener or, if the host activity implements the
 * interface, from onAttach, and onDetach clears it. click maps each action's icon and its text to
 * the same callback.
 */
package com.pelnotra.modules.allsong;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelnotra.R;
import com.pelnotra.common.BaseBottomDialogFragment;
import com.pelnotra.databinding.DialogBottomPlayListBinding;

public class BottomPlayListDialog extends BaseBottomDialogFragment<DialogBottomPlayListBinding> {
    /**
     * Cleared in onDetach, so a listener set through setListener lasts only while the dialog is
     * attached.
     */
    private OnBottomPlayListClickListener listener;
    private String title;


    public void click(View v) {
        // With no listener the tap does nothing, and the sheet also stays open.
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.iv_play_all:
            case R.id.tv_play_all:
                listener.onPlayAll();
                break;
            case R.id.iv_add_playlist:
            case R.id.tv_add_playlist:
                listener.onAddPlaylist();
                break;
            case R.id.iv_delete_playlist:
            case R.id.tv_delete_playlist:
                listener.onDeletePlaylist();
                break;
        }
        // Any other clicked view also closes the sheet once a listener is present.
        dismiss();
    }

    public void setListener(OnBottomPlayListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_play_list;
    }

    public static BottomPlayListDialog newInstance(String title) {
        BottomPlayListDialog fragment = new BottomPlayListDialog();
        Bundle args = new Bundle();
        // The key "param1" must match the one read in onCreate.
        args.putString("param1", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setDialog(this);
        mViewDataBinding.tvTitle.setText(title);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context here is the activity, so a fragment host such as AlbumFragment has to call
        // setListener itself.
        if (context instanceof OnBottomPlayListClickListener)
            listener = (OnBottomPlayListClickListener) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("param1");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface OnBottomPlayListClickListener {
        void onAddPlaylist();

        void onPlayAll();

        void onDeletePlaylist();
    }

}
