/*
 * Shows album groups from AllSongsViewModel in a two-column grid and reloads them on every start.
 * Tapping a cell opens its details screen. Tapping its more icon records selectedPosition and
 * opens a BottomPlayListDialog. The dialog's callbacks act on that recorded album: play it, add
 * its songs to a playlist chosen in PlayListActivity, or delete its songs after confirmation.
 * selectedPosition is the state these callbacks, the confirm dialog and onActivityResult share, so
 * it must be set by a more tap before any of them run.
 */
package com.pelnotra.modules.album;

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
import com.pelnotra.databinding.FragmentAlbumBinding;
import com.pelnotra.modules.allsong.AllSongsViewModel;
import com.pelnotra.modules.allsong.BottomPlayListDialog;
import com.pelnotra.modules.listdetails.ListDetailsActivity;
import com.pelnotra.modules.playlist.PlayListActivity;
import com.pelnotra.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends BaseFragment<FragmentAlbumBinding, AllSongsViewModel> implements BottomPlayListDialog.OnBottomPlayListClickListener {
    /**
     * Created in onActivityCreated and null before it, so no helper here may run earlier.
     */
    private AlbumAdapter adapter;
    /**
     * Index of the album whose more icon was last tapped; it stays 0 until the first tap.
     */
    private int selectedPosition;

    /**
     * BaseQuickAdapter.getItem returns null for an out-of-range index, so a stale position yields
     * null here, and every caller checks for it.
     */
    private List<Song> getSelectedSongs() {
        PlayList playList = adapter.getItem(selectedPosition);
        if (playList == null) {
            return null;
        }
        return playList.getSongs();
    }

    private void setAlbums(List playLists) {
        adapter.setNewData(playLists);
    }


    private void onAlbumClick(BaseQuickAdapter quickAdapter, View view, int position) {
        PlayList item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        // The album path, not the name alone, tells the details screen which songs to list.
        ListDetailsActivity.actionStart(mActivity, ListDetailsActivity.TYPE_ALBUM, item.getName(), item.getAlbumPath());
    }

    private void onAlbumChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        PlayList playList = adapter.getItem(position);
        if (playList == null) {
            return;
        }
        int id = view.getId();
        // iv_more is the only child view the adapter registers, but the check keeps other child
        // ids from opening the dialog.
        if (id == R.id.iv_more) {
            selectedPosition = position;
            BottomPlayListDialog dialog = BottomPlayListDialog.newInstance(playList.getName());
            dialog.show(getChildFragmentManager(), "bottomPlayListDialog");
            dialog.setListener(this);
        }
    }


    /**************** dialog *******************/
    private void onDeleteConfirmed(DialogInterface dialogInterface, int which) {
        // The database delete is queued on a background thread, while the cell is removed at once
        // so the grid changes without waiting for a reload.
        List<Song> songs = getSelectedSongs();
        if (songs == null) {
            return;
        }
        mViewModel.deleteSongs(songs);
        adapter.remove(selectedPosition);
        dialogInterface.dismiss();
    }

    private void showDeleteDialog(String title) {
        new AlertDialog.Builder(mActivity)
                .setPositiveButton(getString(R.string.ok), (dialogInterface, which) -> onDeleteConfirmed(dialogInterface, which))
                .setNegativeButton(getString(R.string.cancel), (dialogInterface, which) -> dialogInterface.dismiss())
                .setCancelable(true)
                .setMessage(title)
                .show();
    }

    @Override
    public AllSongsViewModel getViewModel() {
        return getViewModel(AllSongsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setFragment(this);
        adapter = new AlbumAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        // Two columns match the half-screen-width square that AlbumAdapter gives each cover.
        mViewDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity,2));
        mViewDataBinding.recyclerView.setAdapter(adapter);
        // Shown whenever the adapter's data is empty, for example when no album has any songs.
        adapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);
        // Bound to this fragment's lifecycle, so posts from the background loaders only reach the
        // grid while it is active.
        mViewModel.mObservablePlayLists.observe(this, (list) -> setAlbums(list));
        adapter.setOnItemClickListener((adapter, view, position) -> onAlbumClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onAlbumChildClick(adapter, view, position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled playlist picker leaves everything unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        if (data != null) {
            String playListName = data.getStringExtra("play_list_name");
            List<Song> songs = getSelectedSongs();
            // Each song becomes one link row of playlist name and song path; an album of 3 songs
            // yields 3 rows.
            List<ListAndSong> list = new ArrayList<>();
            if (songs == null) {
                return;
            }
            for (Song song : songs) {
                list.add(new ListAndSong(playListName, song.getPath()));
            }
            // The count refresh is submitted after the inserts, so that it can count the new
            // links.
            mViewModel.insertPlayLists(list);
            mViewModel.updatePlayList(playListName);

            ToastUtils.showToast(mActivity, getString(R.string.add_success));
        }
    }

    @Override
    public void onAddPlaylist() {
        Intent intent = new Intent(mActivity, PlayListActivity.class);
        // onActivityResult never checks the request code, so 0 serves only to mark this request.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDeletePlaylist() {
        showDeleteDialog(getString(R.string.sure_delete));
    }

    @Override
    public void onPlayAll() {
        List<PlayList> playLists = adapter.getData();
        // The size check guards an empty grid; selectedPosition itself comes from the last more
        // tap.
        if (playLists.size() > 0) {
            mActivity.mPlayService.play(playLists.get(selectedPosition));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because loading runs on each start, returning from details or the playlist picker shows
        // fresh groups.
        mViewModel.loadAlbumPlayList();
    }
}
