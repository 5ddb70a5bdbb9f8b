/*
 * Robolectric test of ScanActivity. scan opens a fresh scan screen, sets both filter checkboxes
 * and records every text written to the song counter. It runs the scan, checks the screen while
 * scanning, after settling and after recreation, checks that Back finishes it, and returns the
 * stored titles for the given paths. The test scans twice over three files, first with filters on
 * and then off.
 */
package com.pelnotra.modules.scan;

import static com.pelnotra.TestSupport.*;
import static org.junit.Assert.*;

import android.text.*;
import android.view.View;
import android.widget.*;

import com.pelnotra.R;
import com.pelnotra.app.App;
import com.pelnotra.bean.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private final List<String> shown = new ArrayList<>();

    /** Scans from a new scan screen, turning the filter boxes over; returns the stored titles. */
    private List<String> scan(boolean filters, String total, List<String> paths) throws Exception {
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity scan = controller.get();
        TextView button = scan.findViewById(R.id.tv_scan);
        CheckBox time = scan.findViewById(R.id.cb_time);
        CheckBox size = scan.findViewById(R.id.cb_size);
        // The boxes reopen in the state the last scan left. The first call, with true, expects
        // them unchecked; the second call, with false, sees the checked boxes the first call left.
        assertEquals(!filters, time.isChecked() && size.isChecked());
        time.setChecked(filters);
        size.setChecked(filters);
        shown.clear();
        ((TextView) scan.findViewById(R.id.tv_end_songs)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        button.performClick();
        assertEquals(scan.getString(R.string.scanning), button.getText().toString());
        // The visibilities are combined bitwise. GONE is 8, INVISIBLE 4 and VISIBLE 0, so the
        // result is 8 only when both views are GONE; for example, 8 & 4 gives 0.
        assertEquals(View.GONE, time.getVisibility() & size.getVisibility());
        settle();
        // The first counter text is a path under the music folder's parent, and the last is the
        // final total.
        assertTrue(shown.get(0).startsWith(musicDir().getParent()));
        assertEquals(total, shown.get(shown.size() - 1));
        // After recreation the total is still shown and the button reads Back, which finishes the
        // screen.
        scan = controller.recreate().get();
        button = scan.findViewById(R.id.tv_scan);
        assertEquals(total, ((TextView) scan.findViewById(R.id.tv_end_songs)).getText().toString());
        assertEquals(scan.getString(R.string.back), button.getText().toString());
        button.performClick();
        assertTrue(scan.isFinishing());
        List<String> stored = new ArrayList<>();
        for (Song song : onDisk(() -> App.getDatabase().songDao().loadSongsByPath(paths))) {
            stored.add(song.getTitle());
        }
        return stored;
    }

    private static String wav(String name, int seconds, int rate) throws Exception {
        File file = writeWav(musicDir(), name + ".wav", seconds, rate, name, "Ann", "One");
        registerMedia(file);
        return file.getPath();
    }

    @Test
    public void scanWithAndWithoutFilters() throws Exception {
        grantStorage();
        startPlaybackService();
        List<String> paths = Arrays.asList(wav("long", 40, 8000), wav("short", 10, 8000), wav("small", 40, 1000));
        // With filters on only long is stored; short is too brief and small too small. Without
        // filters all three are stored.
        assertEquals(Arrays.asList("long"), scan(true, "1 songs", paths));
        assertEquals(Arrays.asList("long", "short", "small"), scan(false, "3 songs", paths));
    }
}
