/*
 * Data-binding adapters that load images into an ImageView through the shared image loader, from a
 * drawable resource id, from a playlist's cover, or from an album's MediaStore cover.
 */
package com.pelnotra.common;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.image.ImageLoaderManager;
import com.pelnotra.utils.MusicUtils;

import java.util.List;

public class DataBindingAdapters {
    @BindingAdapter("imageId")
    public static void setImageResource(ImageView view, int resId){
        ImageLoaderManager.getImageLoader().loadImage(view.getContext(), resId, view);
    }

    @BindingAdapter(value = {"playList","placeDrawableId"})
    public static void setImageUrl(ImageView view, PlayList list, int placeDrawableId){
        // A playlist with no album path of its own, null or empty, falls back to its first song's
        // album cover; with a null or empty song list, the placeholder drawable is loaded instead.
        if(TextUtils.isEmpty(list.getAlbumPath())){
            // use 1st song's album cover
            List<Song> songs = list.getSongs();
            if(songs == null || songs.size() <= 0){
                ImageLoaderManager.getImageLoader().loadImage(view.getContext(), placeDrawableId, view);
                return;
            }

            // Only the first song counts: if its album id is 7, the playlist shows album 7's cover
            // URI.
            Uri albumPath = MusicUtils.getMediaStoreAlbumCoverUri(list.getSongs().get(0).getAlbumId());
            ImageLoaderManager.getImageLoader().loadCircleImageEx(view.getContext(), albumPath.toString(), view, placeDrawableId);
        } else {
            // use the playlist's own album path
            ImageLoaderManager.getImageLoader().loadCircleImageEx(view.getContext(), list.getAlbumPath(), view, placeDrawableId);
        }

    }

    @BindingAdapter(value = {"imageAlbumId"})
    public static void setImageResource(ImageView view, long albumId){
        Uri albumPath = MusicUtils.getMediaStoreAlbumCoverUri(albumId);
        // Unlike the playlist adapter, this calls loadImageEx rather than loadCircleImageEx and
        // passes a fixed ic_default_song instead of a bound placeholder id.
        ImageLoaderManager.getImageLoader().loadImageEx(view.getContext(), albumPath.toString(), view, R.drawable.ic_default_song);
    }
}
