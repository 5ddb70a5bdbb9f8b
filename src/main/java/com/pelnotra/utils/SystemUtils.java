/*
 * setRingtone finds or creates a MediaStore audio row for a file, marks it for the requested sound
 * type and makes it the system default; share opens a chooser for plain text.
 */
package com.pelnotra.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/** Ringtone and share helpers. */
public class SystemUtils {

    /** Makes the song file the default sound of the given RingtoneManager type. */
    public static void setRingtone(Context context, int type, File file) {
        String path = file.getAbsolutePath();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        // Each flag is true only when type equals its constant; for example, TYPE_ALARM sets
        // IS_ALARM and clears the other two.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
        Uri base = MediaStore.Audio.Media.getContentUriForPath(path);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        // An existing row with the same DATA path is updated in place, so setting the same file
        // twice reuses that row.
        try (Cursor cursor = resolver.query(base, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                uri = ContentUris.withAppendedId(base, cursor.getLong(0));
                resolver.update(uri, values, null, null);
            }
        }
        if (uri == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the media store names the file itself, so a song it has not
            // indexed is copied in as a new ringtone entry.
            values.remove(MediaStore.MediaColumns.DATA);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
            // The new row has no DATA column, so it stays empty until the file's bytes are written
            // into it below.
            uri = resolver.insert(base, values);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    Files.copy(file.toPath(), out);
                } catch (IOException e) {
                    // If the copy fails, the empty row is removed and no default is set.
                    resolver.delete(uri, null, null);
                    return;
                }
            }
        } else if (uri == null) {
            // Before Android 10 the row is inserted pointing at the file's own path, and nothing
            // is copied.
            uri = resolver.insert(base, values);
        }
        // A null uri, left by a failed insert, keeps the current default unchanged.
        if (uri != null) {
            RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
        }
    }

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A plain-text send, wrapped in a chooser that has no title.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
