/*
 * Helpers the Robolectric tests share to set up what a device would provide. They cover storage
 * permissions, a Music folder on emulated external storage and WAV files written byte by byte.
 * They register metadata and durations with Robolectric's MediaMetadataRetriever and MediaPlayer
 * shadows and bind a playback service through the shadow application. The usual order is writeWav,
 * registerMedia, then the service or activities, then settle, so that background disk work and
 * main-looper tasks finish before assertions. texts and rows read back what the screen shows.
 */
package com.pelnotra;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.common.player.Player;
import com.pelnotra.modules.FirstActivity;
import com.pelnotra.modules.main.MainActivity;
import com.pelnotra.utils.MusicUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

/** The host's part under Robolectric: storage permission, audio files, what a device's decoder reports, the service. */
public final class TestSupport {
    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static File musicDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        // mkdirs also returns false when the folder already exists, so its result is ignored and
        // the folder is returned either way.
        dir.mkdirs();
        return dir;
    }

    /** Writes a silent 8-bit mono PCM WAV with RIFF INFO tags (null tags are left out). */
    public static File writeWav(File dir, String name, int seconds, int sampleRate, String title, String artist,
                                String album) throws IOException {
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        // A LIST chunk's payload begins with the type "INFO", and the tag subchunks follow it.
        info.write("INFO".getBytes(StandardCharsets.US_ASCII));
        chunk(info, "INAM", title);
        chunk(info, "IART", artist);
        chunk(info, "IPRD", album);
        // Mono 8-bit audio uses one byte per sample, so the length is seconds * sampleRate; 128 is
        // the midpoint of unsigned 8-bit PCM, that is, silence.
        byte[] samples = new byte[seconds * sampleRate];
        java.util.Arrays.fill(samples, (byte) 128);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write("WAVE".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer fmt = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        // The fmt fields in order: format 1 (PCM), 1 channel, sample rate, byte rate (equal to the
        // rate at one byte per frame), block align 1 and 8 bits per sample.
        fmt.putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate).putShort((short) 1)
                .putShort((short) 8);
        chunk(body, "fmt ", fmt.array());
        // A size of 4 means only "INFO" was written because all three tags were null, so the LIST
        // chunk is left out.
        if (info.size() > 4) {
            chunk(body, "LIST", info.toByteArray());
        }
        chunk(body, "data", samples);
        File file = new File(dir, name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("RIFF".getBytes(StandardCharsets.US_ASCII));
            // The RIFF size counts everything after the size field, that is, "WAVE" plus all
            // chunks, which is exactly body.size().
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(body.size()).array());
            body.writeTo(out);
        }
        return file;
    }

    private static void chunk(ByteArrayOutputStream out, String id, String text) throws IOException {
        if (text != null) {
            // A NUL terminator is appended and counted in the chunk size; for example, "ab"
            // becomes 3 bytes, which then needs one pad byte.
            chunk(out, id, (text + "\0").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void chunk(ByteArrayOutputStream out, String id, byte[] data) throws IOException {
        out.write(id.getBytes(StandardCharsets.US_ASCII));
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(data.length).array());
        out.write(data);
        // RIFF chunks are word aligned: an odd-length payload gets one pad byte that is not
        // counted in its size field, which is why infoTag adds size % 2 when stepping.
        if (data.length % 2 == 1) {
            out.write(0);
        }
    }

    /** Tells Robolectric's media shadows what a decoder would report for this WAV file: length and INFO tags. */
    public static long registerMedia(File file) throws Exception {
        AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
        // Duration in milliseconds is frames * 1000 / frame rate; for example, 3 seconds at 2000
        // Hz gives 6000 frames and 3000 ms. AudioSystem throws for formats it cannot read, which
        // is what StartApp catches.
        long duration = (long) (format.getFrameLength() * 1000L / format.getFormat().getFrameRate());
        DataSource source = DataSource.toDataSource(file.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(duration));
        // Each INFO id is paired with its retriever key; the key is stored as a string to fit the
        // String[][] and is parsed back below.
        String[][] tags = {{"INAM", String.valueOf(MediaMetadataRetriever.METADATA_KEY_TITLE)},
                {"IART", String.valueOf(MediaMetadataRetriever.METADATA_KEY_ARTIST)},
                {"IPRD", String.valueOf(MediaMetadataRetriever.METADATA_KEY_ALBUM)}};
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        for (String[] tag : tags) {
            String value = infoTag(bytes, tag[0]);
            if (value != null) {
                ShadowMediaMetadataRetriever.addMetadata(source, Integer.parseInt(tag[1]), value);
            }
        }
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo((int) duration, 0));
        return duration;
    }

    private static String infoTag(byte[] bytes, String id) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // Starting at 12 skips "RIFF", its size and "WAVE". Each step passes an 8-byte header, the
        // payload and any pad byte.
        for (int i = 12; i + 8 <= bytes.length; ) {
            String chunk = new String(bytes, i, 4, StandardCharsets.US_ASCII);
            int size = buffer.getInt(i + 4);
            if (chunk.equals("LIST")) {
                // Inside a LIST, i + 12 skips its header and 4-byte type, and the walk stops at
                // the end of the LIST payload, i + 8 + size.
                for (int j = i + 12; j + 8 <= i + 8 + size; ) {
                    int tagSize = buffer.getInt(j + 4);
                    if (new String(bytes, j, 4, StandardCharsets.US_ASCII).equals(id)) {
                        // The first matching tag wins, and removing NULs drops the terminator
                        // written by chunk; the method returns null when no LIST holds the id.
                        return new String(bytes, j + 8, tagSize, StandardCharsets.UTF_8).replace("\0", "");
                    }
                    j += 8 + tagSize + (tagSize % 2);
                }
            }
            i += 8 + size + (size % 2);
        }
        return null;
    }

    /** Starts the playback service and lets activities bind to it, as a device's system server would. */
    public static PlaybackService startPlaybackService() {
        Player.getInstance().releasePlayer(); // the Player singleton outlives a test's application
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        // Any bindService for the PlaybackService component then receives this instance's binder,
        // so activities share the same service object as the test.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), PlaybackService.class), service.onBind(null));
        return service;
    }

    /** Lets the app's disk executor and Room's query threads finish, running the main looper in between. */
    public static void settle() {
        // Each round waits until a marker task queued on the disk executor has run, sleeps
        // briefly, then runs pending main-looper tasks. The rounds repeat so that work hopping
        // between threads several times can finish. The 10-second await's result is ignored, so a
        // stuck executor only delays the call.
        for (int i = 0; i < 8; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            App.getAppExecutors().diskIO().execute(latch::countDown);
            try {
                latch.await(10, TimeUnit.SECONDS);
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is invisible or gone contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of every row of a list as the screen shows them, scrolling to each row. */
    public static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and then idling lets the list lay out and bind the row; without this,
            // findViewHolderForAdapterPosition returns null for rows off screen.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    /** The start with storage granted (files written before): FirstActivity opens MainActivity. */
    public static MainActivity startMain() {
        grantStorage();
        startPlaybackService();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // MainActivity is built from the intent FirstActivity started, as the system would launch
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity())
                .setup().get();
        settle();
        return main;
    }

    public static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // The test fails if no attached fragment has the given type.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Runs a database read on the app's disk executor and waits for it. */
    public static <T> T onDisk(Callable<T> read) throws Exception {
        FutureTask<T> task = new FutureTask<>(read);
        App.getAppExecutors().diskIO().execute(task);
        // get rethrows a failure of the read wrapped in ExecutionException, and throws
        // TimeoutException after 10 seconds.
        return task.get(10, TimeUnit.SECONDS);
    }

    /** A registered WAV in /Music (title = name, artist Ann) as the Song the app reads from it. */
    public static Song song(String name, int seconds) throws Exception {
        // 2000 Hz keeps the file small; the title equals the name and the album is "First".
        File file = writeWav(musicDir(), name + ".wav", seconds, 2000, name, "Ann", "First");
        registerMedia(file);
        return MusicUtils.fileToMusic(file);
    }
}
