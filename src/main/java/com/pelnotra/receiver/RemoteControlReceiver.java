/*
 * Turns media-button broadcasts into PlaybackService commands: the action and the headset-control
 * setting are checked first, and then only key releases are mapped, so one press sends one
 * command.
 */
package com.pelnotra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.utils.PreferenceManager;

/** Media buttons (headset keys): toggle, next and previous, when headset control is on. */
public class RemoteControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) || !PreferenceManager.isHeadsetControlOpen()) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Checking only ACTION_UP skips the matching key-down, which would otherwise send each
        // command twice.
        if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
            return;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            // A single-button headset reports HEADSETHOOK, which toggles in the same way as
            // play/pause.
            case KeyEvent.KEYCODE_HEADSETHOOK:
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_TOGGLE);
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_NEXT);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_LAST);
                // Other key codes fall through the switch and are ignored.
                break;
        }
    }
}
