/*
 * Shows the play history with SongListAdapter in history mode, using the same play-or-toggle tap
 * and per-song options dialog as the favorites screen. Rows come from
 * PlayHistoryViewModel.loadSongs through the updateSongs observer. A menu action clears the whole
 * history after confirmation. The database clear runs in the background while the list is emptied
 * at once.
 */
package com.pelnotra.modules.history;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseActivity;
import com.pelnotra.databinding.ActivityPlayHistoryBinding;
import com.pelnotra.modules.song.BottomSongDialog;
import com.pelnotra.modules.song.SongListAdapter;
import com.pelnotra.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryActivity extends BaseActivity<ActivityPlayHistoryBinding, PlayHistoryViewModel> {

    private SongListAdapter historyAdapter;

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);
        initToolbar(mViewDataBinding.toolbar, getString(R.string.play_history));
        setBottomMusicView(mViewDataBinding.bottomMusicView);
        historyAdapter = new SongListAdapter();
        // History mode is set before the adapter is attached to the RecyclerView.
        historyAdapter.setHistory(true);
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewDataBinding.recyclerView.setAdapter(historyAdapter);
        //设置emptyView
        historyAdapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);
        //观察data
        mViewModel.mObservableSongs.observe(this, this::updateSongs);
        //查询songs
        mViewModel.loadSongs();
        // Child clicks open the options dialog; row taps play or toggle.
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> onSongChildClick(adapter, view, position));
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onSongClick(adapter, view, position));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // With no rows, the delete action is consumed without showing the dialog.
            if (historyAdapter.getItemCount() == 0) return true;
            showClearDialog(getString(R.string.sure_delete));
        }
        // Every menu item is reported as handled, and super is not called.
        return true;
    }

    @Override
    public PlayHistoryViewModel getViewModel() {
        return getViewModel(PlayHistoryViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_history;
    }

    private void onSongClick(BaseQuickAdapter adapter, View view, int position) {
        playSongAt(position);
    }

    private void onSongChildClick(BaseQuickAdapter adapter, View view, int position) {
        Song song = historyAdapter.getItem(position);
        if (song == null) return;
        if (view.getId() == R.id.iv_more) {
            BottomSongDialog bottomSongDialog = BottomSongDialog.newInstance(song);
            bottomSongDialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    private void updateSongs(List<Song> songs) {
        historyAdapter.setNewData(songs);
    }

    private void playSongAt(int position) {
        Song song = historyAdapter.getItem(position);
        if (song == null) return;
        Song playingSong = mPlayService.getPlayingSong();
        // Matching by path means tapping the song already loaded pauses or resumes it instead of
        // restarting it.
        if (playingSong != null && song.getPath().equals(playingSong.getPath())) {
            if (mPlayService.isPlaying()) {
                mPlayService.pause();
            } else {
                mPlayService.play();
            }
        } else {
            // A new song loads every history row as the queue, starting at the tapped position
            // with the last saved play mode.
            PlayList playList = new PlayList();
            List<Song> songs = historyAdapter.getData();
            playList.setSongs(songs);
            playList.setNumOfSongs(songs.size());
            playList.setPlayMode(PreferenceManager.lastPlayMode());
            mPlayService.play(playList, position);
        }
        // After 60 ms the highlight moves to the tapped row, using the playing state at that
        // moment.
        mViewDataBinding.recyclerView.postDelayed(() -> updatePlayingIndex(position), 60);
    }

    private void updatePlayingIndex(int position) {
        historyAdapter.setPlayingIndex(position, mPlayService.isPlaying());
    }

    private void onClearConfirmed(DialogInterface dialog, int which) {
        // deleteAll returns before the rows are gone, so the adapter is emptied here without
        // waiting for the database.
        mViewModel.deleteAll();
        historyAdapter.setNewData(new ArrayList<>());
        dialog.dismiss();
    }

    private void showClearDialog(String message) {
        // Only the positive button clears anything; cancel or back just closes the dialog.
        new AlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> onClearConfirmed(dialog, which))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .setMessage(message)
                .show();
    }
}
