/*
 * Reacts to audio focus changes on behalf of the PlaybackService. A permanent loss pauses
 * playback, a transient loss pauses it and marks it to resume, and a duckable loss halves the
 * music stream volume. Regaining focus undoes whichever of these happened and clears the saved
 * state. requestAudioFocus registers this object as the listener for the music stream, and
 * abandonAudioFocus unregisters it.
 */
package com.pelnotra.utils;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.pelnotra.common.player.PlaybackService;

/**
 * 音频焦点抢占情况下的处理类
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private AudioManager audioManager;
    private PlaybackService playbackService;
    private boolean resumeAfterFocusLoss;//失去焦点后会进行恢复
    private int savedVolume;//因失去焦点而减小音量时的原始音量

    public AudioFocusManager(@NonNull PlaybackService playbackService){
        this.playbackService=playbackService;
        audioManager=(AudioManager) playbackService.getSystemService(Context.AUDIO_SERVICE);
    }

    private void pauseIfPlaying(){
        if (playbackService.isPlaying()){
            playbackService.pause();
        }
    }

    private boolean isPlaybackActive(){
        return playbackService.isPlaying();
    }

    public void abandonAudioFocus(){
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange){
            case AudioManager.AUDIOFOCUS_GAIN:
                if (!isPlaybackActive()){
                    // Playback resumes only if a transient loss paused it; after a permanent loss
                    // it stays paused.
                    if (resumeAfterFocusLoss){
                        playbackService.play();
                    }
                }

                int currentVolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                //注意对savedVolume进行保护
                if (savedVolume>0&&currentVolume==savedVolume/2){
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,savedVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }

                savedVolume=0;
                resumeAfterFocusLoss=false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (isPlaybackActive()){
                    pauseIfPlaying();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaybackActive()){
                    pauseIfPlaying();
                    resumeAfterFocusLoss=true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                currentVolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (isPlaybackActive()&&currentVolume>0){
                    savedVolume=currentVolume;
                    // Ducking happens only while playing and above zero volume, so otherwise
                    // savedVolume stays 0 and no restore happens on regain.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,savedVolume/2, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                break;
        }
    }

    public boolean requestAudioFocus(){
        int focusRequest=audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
        if (focusRequest==AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
            return true;
        }
        return false;
    }
}
