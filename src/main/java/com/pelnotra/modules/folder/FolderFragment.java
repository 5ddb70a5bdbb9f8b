/*
 * Lists song folders, each held as a PlayList, and lets the user open one, play it, add its songs
 * to a named playlist, or delete its songs. The more button stores the row in selectedPosition and
 * opens a BottomPlayListDialog. Its three callbacks, onAddPlaylist, onDeletePlaylist and
 * onPlayAll, act on that stored row. Adding goes through PlayListActivity, whose result carries
 * the chosen playlist name, and onActivityResult links every song of the folder to that name.
 * Deleting asks for confirmation first.
 */
package com.pelnotra.modules.folder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentFolderBinding;
import com.pelnotra.modules.allsong.AllSongsViewModel;
import com.pelnotra.modules.allsong.BottomPlayListDialog;
import com.pelnotra.modules.listdetails.ListDetailsActivity;
import com.pelnotra.modules.playlist.PlayListActivity;
import com.pelnotra.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FolderFragment extends BaseFragment<FragmentFolderBinding, AllSongsViewModel> implements BottomPlayListDialog.OnBottomPlayListClickListener {

    private FolderAdapter folderAdapter;
    /**
     * Starts at 0 and changes only when a row's more button is tapped; every dialog callback and
     * getSelectedSongs read it as the chosen folder.
     */
    private int selectedPosition; //当前选中的文件夹位置

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        folderAdapter = new FolderAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setAdapter(folderAdapter);
        //设置emptyView
        folderAdapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);
        //观察data
        mViewModel.mObservablePlayLists.observe(this, this::updateFolders);
        //查询folder
        mViewModel.loadFolderPlayList();
        folderAdapter.setOnItemClickListener((adapter, view, position) -> onFolderClick(adapter, view, position));
        folderAdapter.setOnItemChildClickListener((adapter, view, position) -> onFolderChildClick(adapter, view, position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is used; the request code is not compared.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        String playListName = data.getStringExtra("play_list_name");
        List<Song> songs = getSelectedSongs();
        if (songs == null) return;
        // Builds one ListAndSong row per song, pairing the playlist name with the song path; an
        // empty folder gives an empty list.
        List<ListAndSong> list = new ArrayList<>();
        for (Song song : songs) {
            list.add(new ListAndSong(playListName, song.getPath()));
        }
        mViewModel.insertPlayLists(list);
        mViewModel.updatePlayList(playListName);
        // The toast is shown straight after the view model calls, whatever their outcome.
        ToastUtils.showToast(mActivity, getString(R.string.add_success));
    }

    @Override
    public void onAddPlaylist() {
        Intent intent = new Intent(mActivity, PlayListActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDeletePlaylist() {
        showDeleteDialog(getString(R.string.sure_delete));
    }

    @Override
    public void onPlayAll() {
        List<PlayList> playLists = folderAdapter.getData();
        // Does nothing on an empty list; otherwise it plays the folder at the stored row. If more
        // was tapped on row 2, folder index 2 plays.
        if (playLists.size() > 0) {
            mActivity.mPlayService.play(playLists.get(selectedPosition));
        }
    }

    @Override
    public AllSongsViewModel getViewModel() {
        return getViewModel(AllSongsViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_folder;
    }

    /**
     * Returns null when the stored row no longer holds a folder, and every caller then stops.
     */
    private List<Song> getSelectedSongs() {
        PlayList folder = folderAdapter.getItem(selectedPosition);
        if (folder == null) return null;
        return folder.getSongs();
    }

    private void updateFolders(List<PlayList> folders) {
        folderAdapter.setNewData(folders);
    }

    private void onFolderClick(BaseQuickAdapter adapter, View view, int position) {
        PlayList folder = folderAdapter.getItem(position);
        if (folder == null) return;
        // Opens the detail screen in folder mode, passing the folder's name and album path.
        ListDetailsActivity.actionStart(mActivity, ListDetailsActivity.TYPE_FOLDER, folder.getName(), folder.getAlbumPath());
    }

    private void onFolderChildClick(BaseQuickAdapter adapter, View view, int position) {
        PlayList folder = folderAdapter.getItem(position);
        if (folder == null) return;
        if (view.getId() == R.id.iv_more) {
            // Stored before the dialog opens, because its callbacks carry no position.
            selectedPosition = position;
            BottomPlayListDialog dialog = BottomPlayListDialog.newInstance(folder.getName());
            dialog.show(getChildFragmentManager(), "bottomPlayListDialog");
            // The dialog's callbacks come back to this fragment.
            dialog.setListener(this);
        }
    }

    /**
     * Deletes the folder's songs through the view model and removes the row from the adapter right
     * away.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        List<Song> songs = getSelectedSongs();
        if (songs == null) return;
        mViewModel.deleteSongs(songs);
        folderAdapter.remove(selectedPosition);
        dialog.dismiss();
    }

    private void showDeleteDialog(String message) {
        // The dialog can be cancelled; only the positive button deletes anything.
        new AlertDialog.Builder(mActivity)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> onDeleteConfirmed(dialog, which))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .setMessage(message)
                .show();
    }
}
