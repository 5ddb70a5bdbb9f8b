/*
 * Contract for controlling playback of a PlayList: start a list, an index or a single song, move
 * to the previous or next track, seek, and set the play mode and the sleep timer. Listeners added
 * with registerCallback receive track switches, completion, play-state changes and progress.
 */
package com.pelnotra.common.player;

import androidx.annotation.Nullable;

import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;

/** Playback controls shared by Player and PlaybackService. */
public interface IPlayback {

    int getAudioSessionId();

    int getDuration();

    PlayList getPlayList();

    Song getPlayingSong();

    int getProgress();

    long getTime();

    boolean isPlaying();

    boolean pause();

    boolean play();

    boolean playLast();

    boolean playNext();

    void registerCallback(Callback callback);

    void releasePlayer();

    void removeCallbacks();

    boolean seekTo(int progress);

    void setPlayList(PlayList playList);

    void setPlayMode(int playMode);

    void setTime(long minute);

    void setTimeMode(boolean timed);

    void unregisterCallback(Callback callback);

    boolean play(PlayList playList);

    boolean play(PlayList playList, int startIndex);

    boolean play(Song song);

    boolean play(int startIndex);

    /**
     * Events sent to registered listeners. Any song argument may be null.
     */
    interface Callback {
        void onSwitchLast(@Nullable Song last);

        void onSwitchNext(@Nullable Song next);

        void onComplete(@Nullable Song next);

        void onPlayStatusChanged(boolean isPlaying);

        void onPlaying(int duration, int progress);

        void onPlayingStart(int duration);
    }
}
