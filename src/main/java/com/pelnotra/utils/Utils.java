/*
 * Helpers for formatting durations and deleting files.
 */
package com.pelnotra.utils;

import java.io.File;
import java.util.Locale;

/** Small helpers. */
public class Utils {
    /** Milliseconds as m:ss, e.g. 185000 -> "3:05". */
    public static String formatDuration(long ms) {
        // Minutes are not wrapped into hours: 3723000 gives "62:03".
        return String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public static boolean deleteFile(String path) {
        // Returns false if the file is missing or cannot be deleted.
        return new File(path).delete();
    }
}
