/*
 * Keeps one process-wide MediaPlayer and the current PlayList behind a lazily created singleton,
 * and implements IPlayback for the service. play() either resumes a paused track or loads the
 * list's current song with prepareAsync; onPrepared then starts it, begins a progress tick every
 * second and notifies callbacks. onCompletion picks the next song according to the play mode. A
 * CountDown sleep timer stops playback either as soon as it fires (time mode) or once the current
 * song finishes. Each state change is pushed to the registered callbacks in registration order.
 */
package com.pelnotra.common.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Player implements IPlayback, MediaPlayer.OnCompletionListener,
        CountDown.TimeUpCallbacks, MediaPlayer.OnPreparedListener {

    /**
     * Callbacks are notified in list order; one registered twice receives every event twice.
     */
    private List<Callback> callbacks = new ArrayList<>();

    /**
     * Set only by pause() after it actually pauses; play() uses it to resume instead of reloading,
     * and every switching or list-loading method clears it so a new song is loaded.
     */
    private boolean paused;

    private CountDown countDown;

    /**
     * Each run sends message 0 and reschedules itself 1000 ms later, so the ticks continue until
     * stopProgressUpdates removes the runnable.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progressHandler.sendEmptyMessage(0);
            progressHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that first calls getInstance. The weak reference keeps queued messages from holding a
     * released Player alive.
     */
    private ProgressHandler progressHandler = new ProgressHandler(this);
    static class ProgressHandler extends Handler {
        WeakReference<Player> player;

        ProgressHandler(Player player) {
            this.player = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            if (player.get() == null) {
                return;
            }
            player.get().handleProgressMessage(msg);
        }
    }

    /**
     * true makes the timer pause playback as soon as it fires; false lets the current song finish
     * first. resetState sets it back to true.
     */
    private boolean timeMode = true;

    private boolean timeUp = false;

    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully
     * constructed Player.
     */
    private volatile static Player instance = null;

    private MediaPlayer mediaPlayer;

    private PlayList playList;

    private Player() {
        mediaPlayer = new MediaPlayer();
        playList = new PlayList();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    private void handleProgressMessage(Message msg) {
        switch (msg.what) {
            case 0:
                notifyPlaying(getDuration(), getProgress());
                break;
            default:
                break;
        }
    }

    /**
     * Removes any pending runnable first, so repeated calls never run two tick loops; the first
     * tick comes 1 s after the call.
     */
    private void startProgressUpdates() {
        stopProgressUpdates();
        progressHandler.postDelayed(progressRunnable, 1000);
    }

    /**
     * Stops and drops the countdown and restores time mode; getTime() reads 0 afterwards.
     */
    private void resetState() {
        timeUp = false;
        timeMode = true;
        if (countDown != null) countDown.stop();
        countDown = null;
    }

    private void notifyComplete(final Song last) {
        for (final Callback callback : callbacks) {
            callback.onComplete(last);
        }
    }

    public static Player getInstance() {
        if (instance == null) {
            synchronized (Player.class) {
                if (instance == null) {
                    instance = new Player();
                }
            }
        }
        return instance;
    }

    private void notifySwitchLast(final Song last) {
        for (final Callback callback : callbacks) {
            callback.onSwitchLast(last);
        }
    }

    private void notifySwitchNext(final Song next) {
        for (final Callback callback : callbacks) {
            callback.onSwitchNext(next);
        }
    }

    private void notifyPlayStatus(boolean isPlaying) {
        for (final Callback callback : callbacks) {
            callback.onPlayStatusChanged(isPlaying);
        }
    }

    private void notifyPlaying(final int duration, final int progress) {
        for (final Callback callback : callbacks) {
            callback.onPlaying(duration, progress);
        }
    }

    private void notifyPlayingStart(final int duration) {
        for (final Callback callback : callbacks) {
            callback.onPlayingStart(duration);
        }
    }

    private void stopProgressUpdates() {
        progressHandler.removeCallbacks(progressRunnable);
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public PlayList getPlayList() {
        // After releasePlayer the field is null, and each call then returns a new empty list that
        // is not stored.
        return playList == null ? new PlayList() : playList;
    }

    @Override
    public Song getPlayingSong() {
        return playList.getCurrentSong();
    }

    @Override
    public int getProgress() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getTime() {
        // Remaining seconds of the sleep timer, or 0 when none is set.
        return countDown == null ? 0 : countDown.getRemainingSeconds();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Also runs synchronously when seekTo targets the end of the song.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        stopProgressUpdates();
        // A completed song has nothing to resume, so play() loads the next one.
        paused = false;
        // This branch runs when the timer fired in wait-for-song-end mode: playback stops here and
        // the timer state is cleared.
        if (timeUp && !timeMode && countDown != null) {
            // The MediaPlayer has already completed, so pause() would report nothing.
            notifyPlayStatus(false);
            resetState();
        } else {
            Song next = null;
            // play mode 0 repeats the current song
            if (playList.getPlayMode() == PlayMode.SINGLE) {
                next = playList.getCurrentSong();
                play();
            } else {
                // When the list reports no next song, next stays null, nothing is loaded, and
                // callbacks still receive onComplete(null).
                if (playList.hasNext(true)) {
                    next = playList.next();
                    play();
                }
            }
            notifyComplete(next);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The listener is set in the constructor, so this runs after each prepareAsync finishes:
        // it starts the track, starts the ticks, and sends onPlayingStart before
        // onPlayStatusChanged(true).
        mediaPlayer.start();
        startProgressUpdates();
        notifyPlayingStart(getDuration());
        notifyPlayStatus(true);
    }

    /**
     * With time mode off, this only records timeUp, and onCompletion stops playback at the end of
     * the song.
     */
    @Override
    public void onTimeUp() {
        timeUp = true;
        if (timeMode) {
            pause();
            resetState();
        }
    }

    @Override
    public boolean pause() {
        // Returns false without notifying when nothing is playing, for example while prepareAsync
        // is still running.
        if (mediaPlayer.isPlaying()) {
            stopProgressUpdates();
            mediaPlayer.pause();
            paused = true;
            notifyPlayStatus(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean play() {
        if (mediaPlayer == null) {
            return false;
        }
        // Resuming keeps the current position; nothing is reloaded.
        if (paused) {
            paused = false;
            mediaPlayer.start();
            startProgressUpdates();
            notifyPlayStatus(true);
            return true;
        }
        // reset() returns the MediaPlayer to its idle state, which setDataSource requires. true
        // means preparation was queued, not that sound has started; if setDataSource fails,
        // callbacks get onPlayStatusChanged(false).
        if (playList.prepare()) {
            Song song = playList.getCurrentSong();
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(song.getPath());
                mediaPlayer.prepareAsync();
                return true;
            } catch (Exception e) {
                notifyPlayStatus(false);
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean playLast() {
        // Clearing paused makes play() load the previous song instead of resuming the current one;
        // callbacks receive the song switched to after loading has been queued.
        paused = false;
        if (playList.hasLast()) {
            final Song last = playList.last();
            play();
            notifySwitchLast(last);
            return true;
        }
        return false;
    }

    @Override
    public boolean playNext() {
        paused = false;
        if (playList.hasNext(false)) {
            final Song next = playList.next();
            play();
            notifySwitchNext(next);
            return true;
        }
        return false;
    }

    @Override
    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Clears the singleton so the next getInstance builds a new Player; this instance's callbacks
     * and playlist are not carried over, and the sleep timer is cancelled.
     */
    @Override
    public void releasePlayer() {
        stopProgressUpdates();
        playList = null;
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        instance = null;
        resetState();
    }

    @Override
    public void removeCallbacks() {
        callbacks.clear();
    }

    /**
     * A target at or past the song's stored duration ends the track, so with duration 180000 a
     * seek to 180000 runs onCompletion instead of seeking. An empty list returns false without
     * touching the player.
     */
    @Override
    public boolean seekTo(int progress) {
        if (playList.getSongs().isEmpty()) {
            return false;
        }
        Song song = playList.getCurrentSong();
        if (song != null) {
            if (song.getDuration() <= progress) {
                onCompletion(mediaPlayer);
            } else {
                mediaPlayer.seekTo(progress);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlayList(PlayList playList) {
        this.playList = playList == null ? new PlayList() : playList;
    }

    @Override
    public void setPlayMode(int playMode) {
        playList.setPlayMode(playMode);
    }

    /**
     * Minutes are converted to seconds, so 30 gives a 1800-second countdown. A new value replaces
     * any running timer, and 0 also restores time mode through resetState.
     */
    @Override
    public void setTime(long minute) {
        if (minute == 0) {
            resetState();
        } else {
            if (countDown != null) countDown.stop();
            countDown = new CountDown(minute * 60);
            countDown.setTimeUpListener(this);
            countDown.start();
        }
    }

    @Override
    public void setTimeMode(boolean timed) {
        timeMode = timed;
    }

    @Override
    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean play(PlayList playList) {
        if (playList == null) {
            return false;
        }
        paused = false;
        setPlayList(playList);
        return play();
    }

    @Override
    public boolean play(PlayList playList, int startIndex) {
        // The index is checked against the new list before anything changes; an out-of-range index
        // leaves the current list and playback untouched.
        if (playList == null || startIndex < 0 || startIndex >= playList.getNumOfSongs()) {
            return false;
        }
        paused = false;
        setPlayList(playList);
        playList.setPlayingIndex(startIndex);
        return play();
    }

    /**
     * Empties the current list object in place so that it holds only this song at index 0; anyone
     * holding that PlayList from getPlayList sees the change.
     */
    @Override
    public boolean play(Song song) {
        if (song == null) {
            return false;
        }
        paused = false;
        playList.getSongs().clear();
        playList.setPlayingIndex(0);
        playList.getSongs().add(song);
        return play();
    }

    /**
     * Clearing paused makes play() load the song at startIndex in the current list rather than
     * resume the paused one.
     */
    @Override
    public boolean play(int startIndex) {
        paused = false;
        playList.setPlayingIndex(startIndex);
        return play();
    }

}
