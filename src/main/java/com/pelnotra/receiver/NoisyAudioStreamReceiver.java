package com.pelnotra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.utils.PreferenceManager;

/** Pauses on headset unplug / becoming noisy and plays on plug-in, as the settings allow. */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky plug state delivered at registration is not a user action.
        if (isInitialStickyBroadcast()) {
            return;
        }
        String action = intent.getAction();
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)
                || (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.getIntExtra("state", -1) == 0)) {
            if (PreferenceManager.isHeadsetDownOpen()) {
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_PAUSE);
            }
        } else if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.getIntExtra("state", -1) == 1) {
            if (PreferenceManager.isHeadsetUpOpen()) {
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_START);
            }
        }
    }
}
