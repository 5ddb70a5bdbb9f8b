/*
 * Adapts search results into two row kinds: header rows, type 1, showing only a title, and song
 * rows, type 0, with album art, title, artist and duration. One row at a time is marked as
 * playing, with the accent colour and a Lottie animation that plays or pauses to match the player.
 * Every bind compares the holder's adapter position with the stored playing position, so changing
 * it requires a full rebind.
 */
package com.pelnotra.modules.search;

import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.image.ImageLoaderManager;
import com.pelnotra.utils.MusicUtils;
import com.pelnotra.utils.Utils;

public class SearchListAdapter extends BaseMultiItemQuickAdapter<Song, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is highlighted until setPlayingIndex is called.
     */
    private int playingPosition = -1;
    private boolean playing;

    public SearchListAdapter() {
        // Starts with no data; rows arrive through addData and setNewData.
        super(null);
        addItemType(1, R.layout.item_search_head);
        addItemType(0, R.layout.item_search_list);
    }

    /**
     * Converts a data index to an adapter position by adding header views. Example: one header
     * view and index 2 store position 3.
     */
    public void setPlayingIndex(int position, boolean playing) {
        this.playing = playing;
        this.playingPosition = position + getHeaderLayoutCount();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Song item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setVisible(R.id.animation_view, playingPosition == helper.getAdapterPosition());
                LottieAnimationView animationView = helper.getView(R.id.animation_view);
                animationView.setAnimation("playing.json");
                ImageView imageView = helper.getView(R.id.iv_song);
                // The cover comes from the album's MediaStore art; the default drawable covers
                // songs without art.
                Uri albumArtUri = MusicUtils.getMediaStoreAlbumCoverUri(item.getAlbumId());
                ImageLoaderManager.getImageLoader().loadImageEx(imageView.getContext(),
                    albumArtUri.toString(),
                    imageView,
                    R.drawable.ic_default_song);
                helper.setText(R.id.tv_song_name, item.getTitle())
                    .setText(R.id.tv_song_singer, item.getArtist())
                    .setText(R.id.tv_song_time, Utils.formatDuration(item.getDuration()));
                if (playingPosition == helper.getAdapterPosition()) {
                    if (playing) {
                        animationView.playAnimation();
                    } else {
                        animationView.pauseAnimation();
                    }
                    helper.setTextColor(R.id.tv_song_name, ContextCompat.getColor(imageView.getContext(), R.color.colorAccent))
                        .setTextColor(R.id.tv_song_singer, ContextCompat.getColor(imageView.getContext(), R.color.colorAccent))
                        .setTextColor(R.id.tv_song_time, ContextCompat.getColor(imageView.getContext(), R.color.colorAccent));
                } else {
                    // Holders are recycled, so a row that was once the playing one must have its
                    // animation paused and colours reset.
                    animationView.pauseAnimation();
                    helper.setTextColor(R.id.tv_song_name, Color.WHITE)
                        .setTextColor(R.id.tv_song_singer, ContextCompat.getColor(imageView.getContext(), R.color.colorTextGray))
                        .setTextColor(R.id.tv_song_time, ContextCompat.getColor(imageView.getContext(), R.color.colorTextGray));
                }
                // Sends taps on the more icon to the activity's child-click listener rather than
                // the row-click listener.
                helper.addOnClickListener(R.id.iv_more);
                break;
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            default:
                break;
        }
    }
}
