/*
 * Adapter for song rows that marks the playing song with a Lottie animation and accent-colored
 * text, and passes the show and history flags to each row's binding. The host reports the playing
 * song through setPlayingIndex, after which every row is rebound. getLetterPosition supports
 * jumping to the first song with a given first letter.
 */
package com.pelnotra.modules.song;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.databinding.ItemSongListBinding;

import java.util.List;

public class SongListAdapter extends BaseDataBindingAdapter<Song, ItemSongListBinding> {

    private boolean isShow;
    private boolean isPlaying;
    /**
     * Playing row in adapter positions, header rows included; -1 means none.
     */
    private int playingPosition = -1;
    private boolean isHistory;

    public SongListAdapter() {
        super(R.layout.item_song_list);
    }

    /**
     * Compares first letters ignoring case and returns the data index of the first match, so "B"
     * finds a song whose first letter is "b"; an empty list or no match gives -1.
     */
    public int getLetterPosition(String letter) {
        List<Song> songList = getData();
        if (songList.size() > 0) {
            for (Song song : songList) {
                if (song.getFirstLetter().toLowerCase().equals(letter.toLowerCase())) {
                    return songList.indexOf(song);
                }
            }
        }
        return -1;
    }

    /**
     * Does not notify, so only rows bound afterwards pick up the flag.
     */
    public void setHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    @Override
    protected void convert(ItemSongListBinding binding, Song item) {
        binding.setIsShow(isShow);
        binding.setIsHistory(isHistory);
        binding.setSong(item);
    }

    @Override
    protected void onBeforeBindItem(BaseBindingViewHolder<ItemSongListBinding> holder, Song item) {
        super.onBeforeBindItem(holder, item);
        holder.setVisible(R.id.animation_view, playingPosition == holder.getAdapterPosition());
        LottieAnimationView animationView = holder.getView(R.id.animation_view);
        animationView.setAnimation("playing.json");
        ItemSongListBinding songBinding = holder.getBinding();
        if (playingPosition == holder.getAdapterPosition()) {
            if (isPlaying) {
                animationView.playAnimation();
            } else {
                animationView.pauseAnimation();
            }
            songBinding.tvSongName.setTextColor(ContextCompat.getColor(songBinding.tvSongName.getContext(), R.color.colorAccent));
            songBinding.tvSongSinger.setTextColor(ContextCompat.getColor(songBinding.tvSongSinger.getContext(), R.color.colorAccent));
            songBinding.tvSongTime.setTextColor(ContextCompat.getColor(songBinding.tvSongSinger.getContext(), R.color.colorAccent));
        } else {
            // Rows are recycled, so every other row has its animation paused and its colors reset.
            animationView.pauseAnimation();
            songBinding.tvSongName.setTextColor(Color.WHITE);
            songBinding.tvSongSinger.setTextColor(ContextCompat.getColor(songBinding.tvSongSinger.getContext(), R.color.colorTextGray));
            songBinding.tvSongTime.setTextColor(ContextCompat.getColor(songBinding.tvSongSinger.getContext(), R.color.colorTextGray));
        }
        // Clicks on the more button reach the item child click listener.
        holder.addOnClickListener(R.id.iv_more);

    }

    public void setPlayingIndex(int position, boolean isPlaying) {
        this.isPlaying = isPlaying;
        // Adds the header count so the index compares with getAdapterPosition; with one header,
        // song 2 becomes row 3.
        playingPosition = position + getHeaderLayoutCount();
        notifyDataSetChanged();
    }

    public void setShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }
}
