/*
 * Owns one MediaSession for PlaybackService. The constructor creates and activates it with a
 * callback that forwards transport commands to the service, and the service pushes song metadata
 * and play state in through updateMetaData and updatePlaybackState. Nothing here refreshes the
 * session on its own, so these must be called after each change, and release must be called once
 * at the end.
 */
package com.pelnotra.utils;

import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;

import com.pelnotra.bean.Song;
import com.pelnotra.common.player.PlaybackService;

/** Media session of PlaybackService: lock-screen metadata and state, transport controls to the service. */
public class MediaSessionManager {

    /**
     * This is the set of commands the session declares it supports, sent with every playback state
     * update.
     */
    private static final long ACTIONS = PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE
            | PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_SKIP_TO_NEXT
            | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_SEEK_TO | PlaybackState.ACTION_STOP;

    private final PlaybackService service;
    private final MediaSession mediaSession;

    public MediaSessionManager(PlaybackService service) {
        this.service = service;
        mediaSession = new MediaSession(service, "MediaSessionManager");
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                service.play();
            }

            @Override
            public void onPause() {
                service.pause();
            }

            @Override
            public void onSkipToNext() {
                service.playNext();
            }

            @Override
            public void onSkipToPrevious() {
                service.playLast();
            }

            @Override
            public void onSeekTo(long pos) {
                // The position in milliseconds is narrowed to int for the service's seekTo.
                service.seekTo((int) pos);
            }

            @Override
            public void onStop() {
                // Stop goes to the same pause call as onPause.
                service.pause();
            }
        });
        mediaSession.setActive(true);
    }

    public void updateMetaData(Song song) {
        mediaSession.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, song.getTitle())
                .putString(MediaMetadata.METADATA_KEY_ARTIST, song.getArtist())
                .putString(MediaMetadata.METADATA_KEY_ALBUM, song.getAlbum())
                .putLong(MediaMetadata.METADATA_KEY_DURATION, song.getDuration())
                .build());
    }

    public void updatePlaybackState() {
        // Only playing or paused is ever reported; the position comes from the service's progress,
        // and the speed is fixed at 1.0.
        int state = service.isPlaying() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(ACTIONS)
                .setState(state, service.getProgress(), 1.0f)
                .build());
    }

    public void release() {
        // Clearing the callback first stops further commands from reaching the service during
        // teardown; the session cannot be used after release.
        mediaSession.setCallback(null);
        mediaSession.setActive(false);
        mediaSession.release();
    }
}
