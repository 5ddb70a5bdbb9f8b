/*
 * Checks how PlaybackService responds to outside controls: notification buttons, lock-screen
 * metadata, audio-focus changes, headset plug events and media buttons. Each test starts with two
 * registered 3-second songs, "a" and "b", playing from index 0. send delivers a broadcast, then
 * passes any service intent the app started to onStartCommand, because Robolectric records started
 * services rather than delivering them. playing() encodes the state as title followed by
 * isPlaying, for example "atrue".
 */
package com.pelnotra.common.player;

import static android.media.AudioManager.*;
import static com.pelnotra.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import com.pelnotra.R;
import com.pelnotra.bean.*;
import com.pelnotra.utils.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.lang.reflect.Field;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {
    private PlaybackService service;

    @Before
    public void setUp() throws Exception {
        PlayList playList = new PlayList();
        playList.setSongs(Arrays.asList(song("a", 3), song("b", 3)));
        service = startPlaybackService();
        service.play(playList, 0);
        settle();
    }

    /**
     * Returns whether a service start followed, so tests can assert that a disabled control starts
     * nothing.
     */
    private boolean send(Intent broadcast) {
        if (broadcast != null) {
            app().sendBroadcast(broadcast);
            settle();
        }
        Intent intent = shadowOf(app()).getNextStartedService();
        if (intent != null) {
            service.onStartCommand(intent, 0, 1);
            settle();
        }
        return intent != null;
    }

    private String playing() {
        return service.getPlayingSong().getTitle() + service.isPlaying();
    }

    @Test
    public void notificationButtonsActThroughOnStartCommand() {
        // Starting from "a" playing: next gives "b" playing, toggle pauses "b", last gives "a"
        // playing, and close stops playback and removes the foreground notification.
        int[] buttons = {R.id.image_view_play_next, R.id.image_view_play_toggle, R.id.image_view_play_last, R.id.image_view_close};
        String[] expected = {"btrue", "bfalse", "atrue", "afalse"};
        for (int i = 0; i < 4; i++) {
            // Inflating the notification's RemoteViews into a throwaway FrameLayout makes a click
            // fire the button's pending intent, which records a service start for send to pick up.
            shadowOf(service).getLastForegroundNotification().contentView.apply(app(), new FrameLayout(app()))
                    .findViewById(buttons[i]).performClick();
            assertTrue(send(null));
            assertEquals(expected[i], playing());
        }
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void lockScreenGetsSongOnlyWhenEnabled() throws Exception {
        List<Song> shown = new ArrayList<>();
        // The private mediaSessionManager is replaced by reflection with a subclass that records
        // songs instead of updating a session.
        Field field = PlaybackService.class.getDeclaredField("mediaSessionManager");
        field.setAccessible(true);
        field.set(service, new MediaSessionManager(service) {
            public void updateMetaData(Song song) { shown.add(song); }
        });
        service.pause();
        // Before setLockState(true), a pause passes no song to the lock screen.
        assertTrue(shown.isEmpty());
        PreferenceManager.setLockState(true);
        service.play();
        assertEquals("a", shown.get(0).getTitle());
    }

    @Test
    public void onlyTransientFocusLossResumesOnGain() {
        OnAudioFocusChangeListener focus = shadowOf(app().getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals("afalse", playing());
        focus.onAudioFocusChange(AUDIOFOCUS_GAIN);
        assertEquals("atrue", playing());
        // A permanent loss leaves the song paused after a later gain, while the transient loss
        // above resumes it.
        focus.onAudioFocusChange(AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(AUDIOFOCUS_GAIN);
        assertEquals("afalse", playing());
    }

    @Test
    public void headsetAndMediaButtonsActOnlyWhenEnabled() {
        Intent unplug = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0);
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1);
        Intent next = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
        // Because of short-circuiting, each send runs only if the ones before it returned false;
        // all three must start nothing while the preferences are unset.
        assertFalse(send(unplug) || send(plug) || send(next));
        PreferenceManager.setHeadsetDownOpen(true);
        assertTrue(send(unplug));
        assertEquals("afalse", playing());
        PreferenceManager.setHeadsetUpOpen(true);
        assertTrue(send(plug));
        assertEquals("atrue", playing());
        PreferenceManager.setHeadsetControlOpen(true);
        assertTrue(send(next));
        assertEquals("btrue", playing());
    }
}
