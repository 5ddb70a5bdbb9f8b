/*
 * Loads the song list from the view model, sorts it by first letter and shows it. A tap plays,
 * pauses or resumes a song through the activity's play service, and the fragment keeps a
 * highlighted row in step with that service. The position field is the shared highlight index:
 * taps, notifySong and setPosition write it, and notifyPlaying reuses it. An index bar scrolls the
 * list to a letter. A native ad is loaded into a view that is only made visible once an ad
 * arrives. setPosition expects onActivityCreated to have built the adapter already.
 */
package com.pelnotra.modules.song;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentSongListBinding;
import com.pelnotra.utils.AdManager;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.widget.IndexBar;

import java.util.Collections;
import java.util.List;

public class SongListFragment extends BaseFragment<FragmentSongListBinding, SongListViewModel> {

    private SongListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Index of the row shown as playing. Only a tap, a path match in notifySong, or a setPosition
     * value other than -1 replaces it.
     */
    private int position;
    private UnifiedNativeAdView adView;

    /**
     * 列表子项点击事件
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the song up through the adapter field, not the parameter. A null item means there
        // is nothing to act on, and child views other than the more button fall through the
        // switch.
        Song song = this.adapter.getItem(position);
        if (song == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_more:
                BottomSongDialog.newInstance(song).show(getChildFragmentManager(), "dialog");
                break;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        playSongAtPosition(position);
    }

    private void updatePlayingIndex(int position) {
        // The playing flag is read from the service at call time, so the highlight shows whether
        // that row is playing or paused.
        this.adapter.setPlayingIndex(position, mActivity.mPlayService.isPlaying());
    }

    private void playSongAtPosition(int position) {
        // Stored before the null check, so a tap on a row without a song still moves the
        // remembered index.
        this.position = position;

        Song song = adapter.getItem(position);
        if (song == null) return;

        Song playingSong = mActivity.mPlayService.getPlayingSong();
        // Songs are matched by path, so tapping the song already loaded toggles it between pause
        // and play instead of restarting it.
        if (playingSong != null && song.getPath().equals(playingSong.getPath())) {
            if (mActivity.mPlayService.isPlaying()) {
                mActivity.mPlayService.pause();
            } else {
                mActivity.mPlayService.play();
            }
        } else {
            // The playlist is built from the adapter's own list, which is sorted, so the tapped
            // index in the list view is the same index in the playlist.
            PlayList playList = new PlayList();
            List<Song> songs = adapter.getData();
            playList.setSongs(songs);
            playList.setNumOfSongs(songs.size());
            // The new playlist takes the last play mode saved in preferences.
            playList.setPlayMode(PreferenceManager.lastPlayMode());
            mActivity.mPlayService.play(playList, position);
        }
        // 延迟更新高亮
        mViewDataBinding.recyclerView.postDelayed(() -> {
            // 更改播放列表当前播放歌曲高亮
            updatePlayingIndex(position);
        }, 60);
    }

    /**
     * 歌曲列表加载完成
     *
     * @param songs
     */
    private void onSongsLoaded(List<Song> songs) {
        // Sorts in place on the list the view model delivered. Collections.sort is stable, so
        // songs sharing a letter keep their arrival order: first letters b, A, a come out as A, a,
        // b. A null or empty list skips sorting but still goes to the adapter.
        if (songs != null && songs.size() > 0) {
            // 根据首字母排序
            Collections.sort(songs, (o1, o2) ->
                    o1.getFirstLetter().toLowerCase().compareTo(o2.getFirstLetter().toLowerCase()));
        }
        adapter.setNewData(songs);
    }

    public void notifyPlaying(boolean play) {
        if (adapter == null) return;
        adapter.setPlayingIndex(position, play);
    }

    /**
     * Highlights the first song whose path equals the given one. If nothing matches, the old
     * position and highlight stay.
     */
    public void notifySong(Song song) {
        if (song != null && adapter != null) {
            List<Song> songs = adapter.getData();
            if (songs.size() > 0) {
                for (Song item : songs) {
                    if (item.getPath().equals(song.getPath())) {
                        position = songs.indexOf(item);
                        adapter.setPlayingIndex(position, mActivity.mPlayService.isPlaying());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setFragment(this);
        // The adapter is built before observing because onSongsLoaded writes into it, and
        // observing starts before loadSongs so the first list delivered reaches the screen.
        adapter = new SongListAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity);
        mViewDataBinding.recyclerView.setLayoutManager(layoutManager);
        mViewDataBinding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);
        mViewModel.mObservableSongs.observe(this, this::onSongsLoaded);
        mViewModel.loadSongs();
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);
        mViewDataBinding.sideView.setOnIndexBarTouchListener(new IndexBar.OnIndexBarTouchListener() {
            @Override
            public void onLetterTouching(boolean touching) {
            }

            @Override
            public void onLetterChanged(String letter, int position, float y) {
                // getLetterPosition gives -1 when no row maps to that letter, and the list then
                // stays where it is.
                int letterPosition = adapter.getLetterPosition(letter);
                if (letterPosition != -1) {
                    mViewDataBinding.recyclerView.scrollToPosition(letterPosition);
                    // scrollToPosition alone only brings the row into view; the offset call with 0
                    // pins it to the top.
                    layoutManager.scrollToPositionWithOffset(letterPosition, 0);
                }
            }
        });
        // The bar offers a star, then A to Z, then #, in that order.
        mViewDataBinding.sideView.setLetters(new String[]{"\u2605", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"});
        /**
         * 加载广告
         */
        adView = mViewDataBinding.adUnifiedVideo.adView;
        AdManager.getInstance().loadNativeAd(mActivity, "ca-app-pub-0000000000000000/0000000000", new AdManager.AdMobNativeAdLoaderListener() {
            @Override
            public void onUnifiedAdLoad(UnifiedNativeAd ad) {
                // Only a non-null ad shows the view. The failure and opened callbacks do nothing,
                // so the view stays as laid out.
                if (ad != null) {
                    mViewDataBinding.adUnifiedVideo.adView.setVisibility(View.VISIBLE);
                    populateUnifiedNativeAdView(ad, adView);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    public void setPosition(int position) {
        // A value of -1 is ignored and the current highlight stays. Unlike the notify methods,
        // this does not check that the adapter exists.
        if (position != -1) {
            this.position = position;
            adapter.setPlayingIndex(position, mActivity.mPlayService.isPlaying());
        }
    }

    @Override
    public SongListViewModel getViewModel() {
        return getViewModel(SongListViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_song_list;
    }
}
