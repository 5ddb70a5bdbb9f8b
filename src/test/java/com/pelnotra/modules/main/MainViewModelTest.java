/*
 * Robolectric test of the first-run scan started by FirstActivity. It writes WAV files of
 * different lengths and sample rates, with one folder marked .nomedia, observes the song table and
 * checks what is stored under given size and duration filters. stored keeps sorted "title@folder"
 * strings, so the assertions do not depend on row order.
 */
package com.pelnotra.modules.main;

import static org.junit.Assert.*;

import com.pelnotra.TestSupport;
import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.modules.FirstActivity;
import com.pelnotra.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    private final TreeSet<String> stored = new TreeSet<>();

    /**
     * A WAV file's size grows with seconds times sample rate, so "small" (40 s at 1000 Hz) is far
     * smaller than "long" (60 s at 8000 Hz).
     */
    private static void wav(File dir, String name, int seconds, int rate) throws Exception {
        TestSupport.registerMedia(TestSupport.writeWav(dir, name + ".wav", seconds, rate, name, "Ann", "First"));
    }

    private void scan(long kb, long seconds) {
        PreferenceManager.saveFilterSize(kb);
        PreferenceManager.saveFilterTime(seconds);
        Robolectric.buildActivity(FirstActivity.class).setup();
        TestSupport.settle();
    }

    @Test
    public void firstScanAppliesFiltersAndSkipsNomedia() throws Exception {
        TestSupport.grantStorage();
        File music = TestSupport.musicDir();
        wav(music, "small", 40, 1000);
        wav(music, "short", 10, 8000);
        wav(new File(music, "sub"), "long", 60, 8000);
        File hidden = new File(music, "hidden");
        // a_hidden is written before .nomedia and z_hidden after it. Neither is ever stored, so
        // the marker hides the whole folder.
        wav(hidden, "a_hidden", 60, 8000);
        assertTrue(new File(hidden, ".nomedia").createNewFile());
        wav(hidden, "z_hidden", 60, 8000);
        App.getDatabase().songDao().loadSongs().observeForever((List<Song> songs) -> {
            stored.clear();
            for (Song song : songs) {
                stored.add(song.getTitle() + "@" + new File(song.getFolder()).getName());
            }
        });

        // With 50 KB and 30 s filters only long is stored. short fails on its 10 s, and small, at
        // 40 s, must fail on size.
        scan(50, 30);
        assertEquals("[long@sub]", stored.toString());
        // Lowering the filters to 1 KB and 1 s stores all three songs.
        scan(1, 1);
        assertEquals("[long@sub, short@Music, small@Music]", stored.toString());
    }
}
