/*
 * Robolectric test that each settings switch is saved and obeyed. The play service's
 * mediaSessionManager field is replaced by reflection with one whose metadata update sets locked.
 * effects plays a random song, shakes, sends noisy, headset-plug and media-button broadcasts, and
 * collects what reacted. No effect is seen with the switches at their start state. flip then turns
 * all five on and all effects appear, and after a second flip none do.
 */
package com.pelnotra.modules.setting;

import static com.pelnotra.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.modules.main.*;
import com.pelnotra.utils.MediaSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final int[] SWITCHES = {R.id.switch_shake_song, R.id.switch_lock_screen, R.id.switch_headset_up,
            R.id.switch_headset_down, R.id.switch_headset_control};
    private boolean locked;
    private MainActivity main;

    /** Opens settings, checks each switch shows the kept state, flips it. */
    private static void flip(boolean shown) {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int id : SWITCHES) {
            CompoundButton button = setting.findViewById(id);
            assertEquals(shown, button.isChecked());
            button.performClick();
        }
    }

    /** Plays, shakes, unplugs, plugs in, presses headset next; returns what acted. */
    private String effects() {
        Set<String> seen = new TreeSet<>();
        // Drains services started earlier so that only this run's intents are counted.
        while (shadowOf(app()).getNextStartedService() != null) {
            continue;
        }
        locked = false;
        shadowOf(main).clickMenuItem(R.id.action_random);
        ShadowLooper.idleMainLooper();
        Song first = main.mPlayService.getPlayingSong();
        MainActivityTest.shake(20f);
        ShadowLooper.idleMainLooper();
        // The songs are compared by identity, so a shake counts only if a different Song object is
        // now playing.
        if (main.mPlayService.getPlayingSong() != first) {
            seen.add("shake");
        }
        if (locked) {
            seen.add("lock");
        }
        app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        app().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT)));
        ShadowLooper.idleMainLooper();
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            // Keeps the part of each started service action after its last dot. The TreeSet
            // removes duplicates and sorts, and uppercase sorts before lowercase, giving
            // "PLAY_NEXT PLAY_PAUSE PLAY_START lock shake".
            seen.add(i.getAction().substring(i.getAction().lastIndexOf('.') + 1));
        }
        return String.join(" ", seen);
    }

    @Test
    public void switchesAreKeptAndObeyed() throws Exception {
        main = MainActivityTest.startWithSongs();
        Field field = PlaybackService.class.getDeclaredField("mediaSessionManager");
        field.setAccessible(true);
        field.set(main.mPlayService, new MediaSessionManager(main.mPlayService) {
            @Override
            public void updateMetaData(Song song) {
                locked = true;
            }
        });
        assertEquals("", effects());
        flip(false);
        assertEquals("PLAY_NEXT PLAY_PAUSE PLAY_START lock shake", effects());
        flip(true);
        assertEquals("", effects());
    }
}
