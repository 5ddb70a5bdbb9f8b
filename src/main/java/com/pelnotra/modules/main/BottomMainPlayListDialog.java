/*
 * Bottom sheet for one playlist that shows its title and offers play all, rename and delete. The
 * title travels in the "param1" argument set by newInstance and is put on screen in
 * onActivityCreated; each choice is passed to the listener set through setListener.
 */
package com.pelnotra.modules.main;

import android.os.Bundle;
import android.view.View;

import com.pelnotra.R;
import com.pelnotra.common.BaseBottomDialogFragment;
import com.pelnotra.databinding.DialogBottomMainPlayListBinding;

public class BottomMainPlayListDialog extends BaseBottomDialogFragment<DialogBottomMainPlayListBinding> {

    private String title;

    private OnBottomPlayListClickListener listener;

    public static BottomMainPlayListDialog newInstance(String title) {
        BottomMainPlayListDialog fragment = new BottomMainPlayListDialog();
        Bundle args = new Bundle();
        args.putString("param1", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each action has an icon and a text view sharing one case; after any click, even an unmatched
     * id, the sheet dismisses, except when no listener is set, where it returns early and stays
     * open.
     */
    public void click(View view) {
        if (listener == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_play_all:
            case R.id.tv_play_all:
                listener.onPlayAll();
                break;

            case R.id.iv_rename:
            case R.id.tv_rename:
                listener.onRename();
                break;

            case R.id.iv_delete_playlist:
            case R.id.tv_delete_playlist:
                listener.onDeletePlaylist();
                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives the layout its dialog variable, through which its views reach click.
        mViewDataBinding.setDialog(this);
        mViewDataBinding.tvTitle.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("param1");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_main_play_list;
    }

    public void setListener(OnBottomPlayListClickListener listener) {
        this.listener = listener;
    }

    public interface OnBottomPlayListClickListener {
        void onPlayAll();

        void onRename();

        void onDeletePlaylist();
    }
}
