/*
 * Shows the songs the database marks as favorite and lets the user play them or open an options
 * dialog for one song. initView sets up the adapter, subscribes updateSongs to the view model's
 * LiveData and then starts the query, so the list arrives through that observer. A row tap goes
 * through playSongAt, which either toggles the loaded song or gives the whole shown list to the
 * play service. It then refreshes the highlighted row after a short delay.
 */
package com.pelnotra.modules.favorite;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseActivity;
import com.pelnotra.databinding.ActivityFavoriteBinding;
import com.pelnotra.modules.song.BottomSongDialog;
import com.pelnotra.modules.song.SongListAdapter;
import com.pelnotra.utils.PreferenceManager;

import java.util.List;

/**
 * 我喜欢的
 */
public class FavoriteActivity extends BaseActivity<ActivityFavoriteBinding, FavoriteViewModel> {

    private SongListAdapter songAdapter;

    @Override
    public void initView() {
        initToolbar(mViewDataBinding.toolbar, getString(R.string.my_favorite));
        setBottomMusicView(mViewDataBinding.bottomMusicView);
        mViewDataBinding.setActivity(this);
        // One adapter holds the displayed list, and playSongAt reads it back when it builds a
        // playlist.
        songAdapter = new SongListAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewDataBinding.recyclerView.setAdapter(songAdapter);
        //设置emptyView
        songAdapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);
        //观察data
        mViewModel.mObservableSongs.observe(this, this::updateSongs);
        //查询favorite songs
        mViewModel.loadSongsByFavorite();
        // A row tap plays or toggles that song; taps on child views inside a row go to
        // onSongChildClick.
        songAdapter.setOnItemClickListener((adapter, view, position) -> onSongClick(adapter, view, position));
        songAdapter.setOnItemChildClickListener((adapter, view, position) -> onSongChildClick(adapter, view, position));
    }

    @Override
    public FavoriteViewModel getViewModel() {
        return getViewModel(FavoriteViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        super.onPlayStatusChanged(isPlaying);
    }

    private void updateSongs(List<Song> songs) {
        songAdapter.setNewData(songs);
    }

    private void onSongClick(BaseQuickAdapter adapter, View view, int position) {
        playSongAt(position);
    }

    private void onSongChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem gives null for a position with no item, and then the tap is ignored.
        Song song = songAdapter.getItem(position);
        if (song == null) return;
        // Only the more button opens the options dialog; other child clicks do nothing.
        if (view.getId() == R.id.iv_more) {
            BottomSongDialog bottomSongDialog = BottomSongDialog.newInstance(song);
            bottomSongDialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    private void updatePlayingIndex(int position) {
        // isPlaying is read when this runs, so the highlight shows the state after the earlier
        // pause or play.
        songAdapter.setPlayingIndex(position, mPlayService.isPlaying());
    }

    private void playSongAt(int position) {
        Song song = songAdapter.getItem(position);
        if (song == null) return;
        Song playingSong = mPlayService.getPlayingSong();
        // Songs are matched by path, so tapping the loaded song toggles it instead of restarting
        // it: tap A while A plays, A pauses; tap A again, it resumes.
        if (playingSong != null && song.getPath().equals(playingSong.getPath())) {
            if (mPlayService.isPlaying()) {
                mPlayService.pause();
            } else {
                mPlayService.play();
            }
        } else {
            // Any other song replaces the queue with every row on screen, so position maps
            // straight onto it. Tapping the third row starts at index 2. The play mode is the last
            // saved one.
            PlayList playList = new PlayList();
            List<Song> songs = songAdapter.getData();
            playList.setSongs(songs);
            playList.setNumOfSongs(songs.size());
            playList.setPlayMode(PreferenceManager.lastPlayMode());
            mPlayService.play(playList, position);
        }
        // The highlight is applied 60 ms later on the RecyclerView's UI thread, in both branches.
        mViewDataBinding.recyclerView.postDelayed(() -> updatePlayingIndex(position), 60);
    }
}
