/*
 * Copies every regular file from the folder named by the music.dir system property into the
 * emulated external Music folder and registers each one with the media shadows. It then starts the
 * app through TestSupport.startMain and prints the tab titles, each row of the songs list and the
 * bottom bar's texts. Files that registerMedia cannot read are deleted from the copy and reported,
 * so the app scans only the files it has metadata for.
 */
package com.pelnotra;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pelnotra.modules.main.MainActivity;
import com.pelnotra.modules.song.SongListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

/** The start: opens the app on the audio files of the folder -Dmusic.dir names and prints its main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // listFiles returns null when the path is not a directory, including when the property is
        // unset and the path is empty; that case becomes the usage error below.
        File[] files = new File(System.getProperty("music.dir", "")).listFiles(File::isFile);
        if (files == null) {
            throw new IllegalArgumentException("give a folder of audio files: -Dmusic.dir=<folder>");
        }
        // Sorting fixes the copy order, since listFiles gives no guaranteed order.
        Arrays.sort(files);
        for (File file : files) {
            File copy = new File(TestSupport.musicDir(), file.getName());
            Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            try {
                TestSupport.registerMedia(copy);
            } catch (Exception e) {
                copy.delete();
                System.out.println("Skipped " + file.getName() + ": the host decodes WAV only (" + e + ")");
            }
        }
        // The files are copied and registered before the start so that the app's scan finds them.
        MainActivity main = TestSupport.startMain();

        StringBuilder out = new StringBuilder("Tabs:");
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(" [").append(tabs.getTabAt(i).getText()).append(']');
        }
        out.append("\nSongs tab (title | artist | duration):\n");
        Fragment songs = TestSupport.fragment(main.getSupportFragmentManager(), SongListFragment.class);
        for (List<String> row : TestSupport.rows(songs.getView().findViewById(R.id.recyclerView))) {
            out.append("  ").append(String.join(" | ", row)).append('\n');
        }
        List<String> bar = TestSupport.texts(main.findViewById(R.id.bottom_music_view));
        // When every text is empty, or there are none, the separator-free join is empty and
        // "(empty)" is printed instead.
        out.append("Bottom bar: ").append(String.join("", bar).isEmpty() ? "(empty)" : String.join(" - ", bar));
        System.out.println(out);
    }
}
