/*
 * Drives FirstActivity's storage-permission flow, where the request goes through the permission
 * library's BridgeActivity. answer waits for that request, builds the bridge from it, checks that
 * both storage permissions are asked for and reports the user's answer. rationale sets whether
 * Android would show an explanation, which decides the follow-up. The tests check that granting
 * opens MainActivity and stores the scanned song, and that refusals switch the button between
 * retrying and opening settings.
 */
package com.pelnotra.modules;

import static com.pelnotra.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.pelnotra.R;
import com.pelnotra.app.App;
import com.pelnotra.modules.main.MainActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Answers the library's request screen as the user would. */
    private static void answer(FirstActivity first, boolean grant) {
        Intent request = null;
        // The request can start after background work, so up to 20 settle rounds are polled; if
        // none arrives, request stays null and the next line throws.
        for (int i = 0; i < 20 && request == null; i++) {
            settle();
            request = shadowOf(first).getNextStartedActivity();
        }
        assertEquals(BridgeActivity.class.getName(), request.getComponent().getClassName());
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, request).setup().get();
        assertArrayEquals(STORAGE, shadowOf(bridge).getLastRequestedPermission().requestedPermissions);
        if (grant) {
            // The permission is granted in the shadow before the result is reported, so a later
            // permission check also finds it granted.
            grantStorage();
        }
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        bridge.onRequestPermissionsResult(1, STORAGE, new int[]{result, result});
        settle();
    }

    private static void rationale(boolean show) {
        for (String permission : STORAGE) {
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
        }
    }

    private static void assertOpensMain(FirstActivity first) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantOnRequestOpensMainAndScans() throws Exception {
        File song = writeWav(musicDir(), "a.wav", 40, 8000, "Alpha", "Ann", "One");
        registerMedia(song);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        answer(first, true);
        assertOpensMain(first);
        assertTrue(first.isFinishing());
        // The title comes from the registered INAM tag, so a match shows that the scan read this
        // file's metadata into the database.
        assertEquals("Alpha", onDisk(() -> App.getDatabase().songDao()
                .loadSongsByPath(Collections.singletonList(song.getPath()))).get(0).getTitle());
    }

    @Test
    public void refusalShowsPromptThenExitAndSettings() {
        // With rationale on, a refusal leaves a retry prompt and keeps the exit link hidden.
        rationale(true);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Button button = first.findViewById(R.id.bt_request);
        View exit = first.findViewById(R.id.tv_exit);
        answer(first, false);
        assertEquals(first.getString(R.string.permission_ok), button.getText().toString());
        assertEquals(View.GONE, exit.getVisibility());

        // No rationale after a denial is how Android reports that the user will not be asked
        // again, so the app switches to offering settings.
        rationale(false);
        button.performClick();
        answer(first, false);
        assertEquals(first.getString(R.string.open_setting), button.getText().toString());
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        assertTrue(first.isFinishing());

        button.performClick();
        Intent settings = shadowOf(first).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        grantStorage();
        // Returning from settings makes the activity check again; with storage now granted, it
        // opens MainActivity.
        shadowOf(first).receiveResult(settings, 0, null);
        settle();
        assertOpensMain(first);
    }
}
