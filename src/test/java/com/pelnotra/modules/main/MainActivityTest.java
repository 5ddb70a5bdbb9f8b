/*
 * Robolectric tests for the main screen. Each test starts MainActivity with two 40-second songs
 * registered and an accelerometer added to the shadow sensor manager. The tests then drive the
 * navigation drawer, the toolbar, the shake sensor and the startup rate dialog, and check which
 * activity was started or which song is playing. Helpers idle the main looper before reading
 * results, so posted work has run first. startWithSongs and shake are public and static so that
 * other test classes reuse the same setup and shake simulation.
 */
package com.pelnotra.modules.main;

import static com.pelnotra.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.hardware.*;

import com.google.android.material.navigation.NavigationView;
import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.utils.PreferenceManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        main = startWithSongs();
    }

    /**
     * The songs and the accelerometer are added before startMain so they already exist when the
     * activity starts. shake later takes the first accelerometer from this list, so without this
     * step its get(0) would throw.
     */
    public static MainActivity startWithSongs() throws Exception {
        song("a", 40);
        song("b", 40);
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return startMain();
    }

    private static org.robolectric.shadows.ShadowSensorManager sensors() {
        return shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * Returns the simple class name of the next started activity, or null when none was started.
     * The regex strips everything up to the last dot, so com.pelnotra.modules.scan.ScanActivity
     * becomes ScanActivity. Each call consumes one started intent, so assertions must read them in
     * the order they were started.
     */
    private String opened() {
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * Fires the drawer menu item directly, without opening the drawer, then reports which activity
     * it opened.
     */
    private String drawer(int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return opened();
    }

    private Song playing() {
        ShadowLooper.idleMainLooper();
        return main.mPlayService.getPlayingSong();
    }

    @Test
    public void drawerAndToolbarItems() {
        assertEquals("ScanActivity", drawer(R.id.nav_scan));
        assertEquals("SkinActivity", drawer(R.id.nav_skin));
        assertEquals("TimedActivity", drawer(R.id.nav_sleep));
        assertEquals("SettingActivity", drawer(R.id.nav_settings));
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals("SearchActivity", opened());

        // Random play opens no screen; it sets play mode 2 and starts playback. After the play
        // list is cleared nothing plays, and the toolbar random action starts a song again.
        assertNull(drawer(R.id.nav_random_play));
        assertEquals(2, main.mPlayService.getPlayList().getPlayMode());
        assertTrue(main.mPlayService.isPlaying());
        main.mPlayService.setPlayList(null);
        assertNull(playing());
        shadowOf(main).clickMenuItem(R.id.action_random);
        assertNotNull(playing());
    }

    @Test
    public void shakeSkipsOnlyWhenStrong() {
        PreferenceManager.setShakeState(true);
        shadowOf(main).clickMenuItem(R.id.action_random);
        Song first = playing();
        // A z value of 16.9 is not strong enough and keeps the same song. A song change is only
        // asserted after both the -17.5 and the 18 shakes. The test then idles one second before
        // another strong shake, which must skip again.
        shake(16.9f);
        assertSame(first, playing());
        shake(-17.5f);
        shake(18f);
        Song second = playing();
        assertNotSame(first, second);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        shake(18f);
        assertNotSame(second, playing());
    }

    public static void shake(float z) {
        Sensor sensor = sensors().getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{0, 9.8f, z}).build());
    }

    /**
     * Starts a fresh MainActivity and returns the dialog it shows, or null. Comparing with the
     * dialog seen before the start tells a new dialog from one that was already there, and a
     * dialog that is not showing also counts as none.
     */
    private AlertDialog restart() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest == before || !latest.isShowing() ? null : latest;
    }

    @Test
    public void rateDialogWhenDue() {
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.dismiss();
        ShadowLooper.idleMainLooper();
        // Once dismissed, the rate dialog stays away on restart until setTimeShowRate(0) makes it
        // due again. Item 1 starts a chooser whose wrapped intent holds a mailto address. Item 4
        // opens the store page for this package. After either choice, the next restart shows no
        // dialog.
        assertNull(restart());
        PreferenceManager.setTimeShowRate(0);
        shadowOf(restart()).clickOnItem(1);
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@mail.example", mail.getData().toString());
        assertNull(restart());
        PreferenceManager.setTimeShowRate(0);
        shadowOf(restart()).clickOnItem(4);
        assertEquals("market://details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getData().toString());
        assertNull(restart());
    }
}
