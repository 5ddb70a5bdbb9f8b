/*
 * Bottom sheet listing the playback service's current play list, highlighting the playing row with
 * an accent colour and a Lottie animation. Rows can be tapped to play or toggle a song, or deleted
 * one by one, and the whole list can be cleared. The play mode can also be toggled from here. The
 * adapter is built only when the service and its play list both exist, so later handlers check it
 * for null. The playing row is kept in the adapter's playingPosition and refreshed by
 * onSongUpdated when the song changes.
 */
package com.pelnotra.modules.bottomlist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseBottomDialogFragment;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.databinding.FragmentBottomListBinding;
import com.pelnotra.databinding.ItemBottomListBinding;
import com.pelnotra.utils.PreferenceManager;

import java.util.List;

public class BottomListFragment extends BaseBottomDialogFragment<FragmentBottomListBinding> {

    /**
     * Stays null if onActivityCreated found no service or no play list.
     */
    private BottomSongAdapter adapter;

    public void clickTogglePlayMode(View view) {
        // The no-argument call runs first, so the icon below is drawn from whatever lastPlayMode
        // returns after it.
        mActivity.initPlayMode();
        mActivity.initPlayMode(mViewDataBinding.ivPlayMode, PreferenceManager.lastPlayMode());
    }

    public void clickDelete(View view) {
        // A sheet opened before the service was bound shows no list, and clearing it does nothing.
        if (mActivity.mPlayService == null || adapter == null) {
            return;
        }
        PlayList playList = mActivity.mPlayService.getPlayList();
        mActivity.mPlayService.pause();
        // Clears the songs on the service's own play list object.
        playList.setSongs(null);
        // Playing the emptied list clears the paused state, so nothing resumes the cleared song.
        mActivity.mPlayService.play(playList);
        // Passes null to the activity, as no song is current any more.
        mActivity.onSongUpdated(null);
        adapter.setNewData(playList.getSongs());
        // The count leaves out the empty-view row; an emptied list gives 1 item minus 1 empty
        // view, so it reads 0.
        mViewDataBinding.tvPlayList.setText(getString(R.string.play_list) + "（" + (adapter.getItemCount() - adapter.getEmptyViewCount()) + "）");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setFragment(this);

        mActivity.initPlayMode(mViewDataBinding.ivPlayMode, PreferenceManager.lastPlayMode());

        PlaybackService playbackService = mActivity.mPlayService;

        // Without a bound service the sheet keeps its empty layout and no adapter is created.
        if (playbackService == null) {
            return;
        }

        PlayList playList = playbackService.getPlayList();

        if (playList == null) {
            return;
        }
        // 列表适配器
        adapter = new BottomSongAdapter(playList.getSongs());
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewDataBinding.recyclerView.setAdapter(adapter);
        // 空布局
        adapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);

        int index = playList.getPlayingIndex();
        adapter.setPlayingPosition(index);
        // An index past the song count falls back to the top; with 5 songs, index 7 scrolls to 0
        // and index 3 scrolls to 3.
        mViewDataBinding.recyclerView.scrollToPosition(index > adapter.getItemCount() - adapter.getEmptyViewCount() ? 0 : index);

        mViewDataBinding.tvPlayList.setText(getString(R.string.play_list) + "（" + (adapter.getItemCount() - adapter.getEmptyViewCount()) + "）");

        // item点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> onSongItemClick(adapter, view, position));

        // 删除按钮的点击事件
        adapter.setOnItemChildClickListener(((adapter, view, position) -> onSongChildClick(adapter, view, position)));
    }

    /**
     * A tap on a different song plays that position, while a tap on the current song toggles pause
     * and play, matched by file path.
     */
    private void onSongItemClick(BaseQuickAdapter adapter, View view, int position) {
        Song item = (Song) adapter.getItem(position);
        if (item == null || mActivity.mPlayService == null) {
            return;
        }
        Song song = mActivity.mPlayService.getPlayingSong();
        // With no current song nothing is played and the highlight stays unchanged.
        if (song == null) {
            return;
        }
        if (!item.getPath().equals(song.getPath())) {
            mActivity.mPlayService.play(position);
        } else {
            if (mActivity.mPlayService.isPlaying()) {
                mActivity.mPlayService.pause();
            } else {
                mActivity.mPlayService.play();
            }
        }
        // The tapped row is highlighted in every case that gets past the early returns.
        this.adapter.setPlayingPosition(position);
    }

    private void onSongChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                if (mActivity.mPlayService == null) {
                    return;
                }
                PlayList playList = mActivity.mPlayService.getPlayList();
                // A row above the playing song moves the playing song up by one.
                if (position < playList.getPlayingIndex()) {
                    // With the playing index at 4, deleting row 1 makes it 3, keeping the
                    // highlight on the same song.
                    playList.setPlayingIndex(playList.getPlayingIndex() - 1);
                    this.adapter.setPlayingPosition(playList.getPlayingIndex());
                }
                // Removing a row at or after the playing index leaves the playing index as it is.
                this.adapter.remove(position);
                mViewDataBinding.tvPlayList.setText(getString(R.string.play_list) + "（" + (this.adapter.getItemCount() - this.adapter.getEmptyViewCount()) + "）");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bottom_list;
    }

    private class BottomSongAdapter extends BaseDataBindingAdapter<Song, ItemBottomListBinding> {

        /**
         * -1 means no row is highlighted.
         */
        private int playingPosition = -1;

        BottomSongAdapter(List<Song> songs) {
            super(R.layout.item_bottom_list, songs);
        }

        @Override
        protected void convert(ItemBottomListBinding binding, Song item) {
            binding.setSong(item);
        }

        void setPlayingPosition(int position) {
            this.playingPosition = position;
            // A full refresh redraws both the old and the new playing row.
            notifyDataSetChanged();
        }

        @Override
        protected void onBeforeBindItem(BaseBindingViewHolder<ItemBottomListBinding> holder,
                                        Song item) {
            super.onBeforeBindItem(holder, item);
            ItemBottomListBinding binding = holder.getBinding();
            holder.setVisible(R.id.animation_view, playingPosition == holder.getAdapterPosition());
            LottieAnimationView animationView = holder.getView(R.id.animation_view);
            animationView.setAnimation("playing.json");
            if (playingPosition == holder.getAdapterPosition()) {
                // The animation runs only while the service is playing and holds its frame while
                // paused.
                if (mActivity.mPlayService.isPlaying()) {
                    animationView.playAnimation();
                } else {
                    animationView.pauseAnimation();
                }
                holder
                        .setTextColor(R.id.tv_song_name, ContextCompat.getColor(binding.tvSongName.getContext(), R.color.colorAccent))
                        .setTextColor(R.id.tv_song_singer, ContextCompat.getColor(binding.tvSongSinger.getContext(), R.color.colorAccent));
            } else {
                animationView.pauseAnimation();
                holder
                        .setTextColor(R.id.tv_song_name, Color.WHITE)
                        .setTextColor(R.id.tv_song_singer, ContextCompat.getColor(binding.tvSongSinger.getContext(), R.color.colorTextGray));
            }
            // Registers the delete icon so its taps reach onSongChildClick.
            holder.addOnClickListener(R.id.iv_delete);
        }
    }

    /**
     * Re-reads the playing index from the service after a song change; the scroll check here
     * compares against the raw item count, so with 5 songs, index 6 scrolls to 0 and index 4
     * scrolls to 4.
     */
    public void onSongUpdated() {
        if (adapter == null) {
            return;
        }
        PlayList playList = mActivity.mPlayService.getPlayList();
        if (playList == null) {
            return;
        }
        int index = playList.getPlayingIndex();
        adapter.setPlayingPosition(index);
        mViewDataBinding.recyclerView.scrollToPosition(index > adapter.getItemCount() ? 0 : index);
    }
}
