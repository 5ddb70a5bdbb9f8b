/*
 * Exercises the Player singleton on three WAVs, "s0" to "s2", lasting 200, 210 and 220 seconds.
 * Time is driven with the main looper's idleFor so that the shadow MediaPlayer reaches completion
 * and the sleep timer fires. setUp releases the singleton first because it outlives a test, and
 * tearDown releases it again. now() checks that the playing song's duration matches the player's,
 * which catches a player still holding the previous song's media.
 */
package com.pelnotra.common.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelnotra.TestSupport;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.utils.MusicUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final List<Song> songs = new ArrayList<>();
    private Player player;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < 3; i++) {
            // 100 Hz with null artist and album keeps the files small; the durations of 200000,
            // 210000 and 220000 ms differ, which is what now() relies on.
            File f = TestSupport.writeWav(TestSupport.musicDir(), i + ".wav", 200 + 10 * i, 100, "s" + i, null, null);
            TestSupport.registerMedia(f);
            songs.add(MusicUtils.fileToMusic(f));
        }
        Player.getInstance().releasePlayer();
        player = Player.getInstance();
    }

    @After
    public void tearDown() {
        player.releasePlayer();
    }

    private void start(int mode, int index) {
        PlayList list = new PlayList();
        list.setSongs(songs);
        list.setPlayMode(mode);
        assertTrue(player.play(list, index));
        idle(0);
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The playing song's title, checking that its own media is loaded and playing. */
    private String now() {
        Song song = player.getPlayingSong();
        assertTrue(player.isPlaying());
        assertEquals(song.getDuration(), player.getDuration());
        return song.getTitle();
    }

    private String skip(boolean next) {
        assertTrue(next ? player.playNext() : player.playLast());
        idle(0);
        return now();
    }

    @Test
    public void singleRepeatsOnCompletionSkipsMoveOn() {
        start(PlayMode.SINGLE, 0);
        assertEquals("s0", now());
        // At 200 seconds s0 completes, and SINGLE mode restarts it from progress 0.
        idle(200);
        assertEquals("s0", now());
        assertEquals(0, player.getProgress());
        assertEquals("s1", skip(true));
        assertEquals("s0", skip(false));
        assertTrue(player.play(songs.get(2)));
        idle(0);
        assertEquals("s2", now());
        // play(Song) leaves a one-song play list while the test's own list keeps its three songs.
        assertEquals(1, player.getPlayList().getSongs().size());
        assertEquals(3, songs.size());
    }

    @Test
    public void loopWrapsBothWays() {
        start(PlayMode.LOOP, 2);
        // LOOP starting on the last song: after 220 seconds s2 completes and playback wraps to s0.
        idle(220);
        assertEquals("s0", now());
        assertEquals("s2", skip(false));
        assertEquals("s0", skip(true));
    }

    @Test
    public void shuffleGoesToAnotherSong() {
        start(PlayMode.SHUFFLE, 0);
        for (int i = 0; i < 10; i++) {
            String before = now();
            // Alternates next and last; every shuffle step must land on a song other than the
            // current one.
            assertNotEquals(before, skip(i % 2 == 0));
        }
        String before = now();
        idle(220);
        assertNotEquals(before, now());
    }

    @Test
    public void completionAfterPauseAndResumeLoadsNext() {
        start(PlayMode.LOOP, 0);
        idle(50);
        assertTrue(player.pause());
        assertFalse(player.isPlaying());
        idle(30);
        assertTrue(player.play());
        assertEquals("s0", now());
        // Fifty seconds played before the pause and the 30 paused seconds do not count, so another
        // 150 seconds reaches 200 and s0 completes.
        idle(150);
        assertEquals("s1", now());
        assertTrue(player.pause());
        // Seeking to the end while paused still completes the song, and LOOP moves on to s2,
        // playing.
        assertTrue(player.seekTo(player.getDuration()));
        idle(0);
        assertEquals("s2", now());
    }

    @Test
    public void sleepTimerFiresReplacedAndCancelled() {
        start(PlayMode.SINGLE, 0);
        // The timer counts in minutes: playback continues at 59 seconds and has stopped by 61.
        player.setTime(1);
        idle(59);
        assertTrue(player.isPlaying());
        idle(2);
        assertFalse(player.isPlaying());

        assertTrue(player.play());
        player.setTime(1);
        idle(30);
        // Replacing the 1-minute timer 30 seconds in with a 2-minute one moves the stop to 150
        // seconds: still playing at 70, stopped at 151.
        player.setTime(2);
        idle(40);
        assertTrue(player.isPlaying());
        idle(81);
        assertFalse(player.isPlaying());

        assertTrue(player.play());
        player.setTime(1);
        // Setting 0 cancels the pending timer, and getTime then reports 0.
        player.setTime(0);
        idle(61);
        assertTrue(player.isPlaying());
        assertEquals(0, player.getTime());
    }
}
