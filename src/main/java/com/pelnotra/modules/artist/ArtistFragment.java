/*
 * Shows the play lists the view model groups by artist in a two-column grid and acts on one of
 * them. onStart asks the view model to load the lists, and the observed LiveData replaces the
 * adapter's data. Tapping a cell opens its details screen. Tapping its more button stores the row
 * in selectedPosition and opens a bottom dialog whose callbacks come back here: play the stored
 * list, delete all its songs after confirmation, or pick a target play list in another activity
 * and add the artist's songs to it when the result returns.
 */
package com.pelnotra.modules.artist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentArtistBinding;
import com.pelnotra.modules.allsong.AllSongsViewModel;
import com.pelnotra.modules.allsong.BottomPlayListDialog;
import com.pelnotra.modules.listdetails.ListDetailsActivity;
import com.pelnotra.modules.playlist.PlayListActivity;
import com.pelnotra.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 艺术家
 */
public class ArtistFragment
        extends BaseFragment<FragmentArtistBinding, AllSongsViewModel>
        implements BottomPlayListDialog.OnBottomPlayListClickListener {

    // 列表适配器
    private ArtistAdapter adapter;

    /**
     * Row chosen by the last more-button tap, read later by the dialog callbacks and
     * onActivityResult; it starts at 0, so the first row is used if no tap has set it.
     */
    private int selectedPosition;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 绑定Fragment
        mViewDataBinding.setFragment(this);
        // 列表适配器
        adapter = new ArtistAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        // Two columns, matching the adapter, which sizes each image from half the screen width.
        mViewDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mViewDataBinding.recyclerView.setAdapter(adapter);
        // The empty layout is shown while the list holds no play lists.
        adapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);

        // 设置数据
        mViewModel.mObservablePlayLists.observe(this, playLists -> updateList(playLists));

        // item点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> openPlayListDetails(adapter, view, position));

        // 更多按钮
        adapter.setOnItemChildClickListener((adapter, view, position) -> showPlayListMenu(adapter, view, position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick adds nothing and shows no toast.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null) {
            // 列表名
            String playlistName = data.getStringExtra("play_list_name");
            // 当前艺术家下的所有歌曲
            List<Song> songs = getCurrentSongs();
            // getItem gives null when selectedPosition is outside the current data, so nothing is
            // added.
            if (songs == null) {
                return;
            }
            // One ListAndSong per song, pairing the chosen play list name with the song path;
            // three artist songs give three rows.
            List<ListAndSong> insertList = new ArrayList<>();
            for (Song song : songs) {
                insertList.add(new ListAndSong(playlistName, song.getPath()));
            }
            // 将歌曲添加到指定歌单
            mViewModel.insertPlayLists(insertList);
            // 更新该歌单
            mViewModel.updatePlayList(playlistName);
            ToastUtils.showToast(mActivity, getString(R.string.add_success));
        }

    }

    @Override
    public void onAddPlaylist() {
        Intent intent = new Intent(mActivity, PlayListActivity.class);
        // Request code 0; onActivityResult does not check the code, so any OK result with data is
        // treated as a chosen play list.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDeletePlaylist() {
        // The actual deletion waits for the positive button in the confirm dialog.
        showConfirmDialog(getString(R.string.sure_delete));
    }

    @Override
    public void onPlayAll() {
        List<PlayList> data = adapter.getData();
        // Without this check, get would throw on an empty list.
        if (data.size() > 0) {
            mActivity.mPlayService.play(data.get(selectedPosition));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start also refreshes the grid when returning from the details or play
        // list screens.
        mViewModel.loadArtistPlayList();
    }

    @Override
    public AllSongsViewModel getViewModel() {
        return getViewModel(AllSongsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_artist;
    }

    private void updateList(List<PlayList> playLists) {
        adapter.setNewData(playLists);
    }

    private void showPlayListMenu(BaseQuickAdapter adapter, View view, int position) {
        PlayList playList = (PlayList) adapter.getItem(position);
        if (playList == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_more:
                // Stored before the dialog opens, so every dialog callback acts on this row.
                selectedPosition = position;
                BottomPlayListDialog dialog = BottomPlayListDialog.newInstance(playList.getName());
                dialog.show(getChildFragmentManager(), "bottomPlayListDialog");
                // Routes the dialog's play, add and delete callbacks to this fragment.
                dialog.setListener(this);
                break;
        }
    }

    private void openPlayListDetails(BaseQuickAdapter adapter, View view, int position) {
        PlayList playList = (PlayList) adapter.getItem(position);
        if (playList == null) {
            return;
        }
        // Opens the details screen in artist mode, identified by the list name and its album path.
        ListDetailsActivity.actionStart(mActivity, ListDetailsActivity.TYPE_ARTIST, playList.getName(), playList.getAlbumPath());
    }

    // 获取当前选中列表的歌曲
    private List<Song> getCurrentSongs() {
        // BaseQuickAdapter returns null for an out-of-range position instead of throwing.
        PlayList playList = adapter.getItem(selectedPosition);
        if (playList == null) {
            return null;
        }
        return playList.getSongs();
    }

    // 删除全部歌曲
    private void confirmDelete(DialogInterface dialogInterface, int which) {
        List<Song> songs = getCurrentSongs();
        if (songs == null) {
            return;
        }
        // Songs are deleted through the view model, then the row is removed from the adapter so
        // the grid changes without waiting for the next load.
        mViewModel.deleteSongs(songs);
        adapter.remove(selectedPosition);
        dialogInterface.dismiss();
    }

    private void showConfirmDialog(String message) {
        new AlertDialog.Builder(mActivity)
                .setPositiveButton(getString(R.string.ok), (dialogInterface, which) -> confirmDelete(dialogInterface, which))
                .setNegativeButton(getString(R.string.cancel), (dialogInterface, which) -> dialogInterface.dismiss())
                .setCancelable(true)
                .setMessage(message)
                .show();
    }

}
