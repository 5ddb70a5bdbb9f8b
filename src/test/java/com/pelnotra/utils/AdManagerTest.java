/*
 * Tests the ad manager's interstitial handling and the rate-dialog due rule, with Robolectric
 * shadows in place of the ad SDK and remote config. ShadowAd records each load and show by ad
 * unit. It fails any load at once unless its unit is the one set as filled, so fallback from unit
 * to unit happens inside a single call. ShadowMobShift serves config values from a map. The shadow
 * state is static, so setUp clears it and sets a 60-second interval before each test. The show
 * helper advances the main looper clock before each show.
 */
package com.pelnotra.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.mobshift.sdk.MobShift;
import com.pelnotra.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AdManagerTest.ShadowAd.class, AdManagerTest.ShadowMobShift.class},
        instrumentedPackages = {"com.google.android.gms.ads", "com.mobshift.sdk", "com.pelnotra.utils"})
public class AdManagerTest {
    /** An interstitial whose unit named in `filled` loads; every other load fails at once. */
    @Implements(InterstitialAd.class)
    public static class ShadowAd {
        /**
         * Static so one list sees every ad instance; entries keep the order of the calls.
         */
        static final List<String> loads = new ArrayList<>(), shown = new ArrayList<>();
        /**
         * Keyed by unit so a test can fire a given unit's callbacks; setAdListener must follow
         * setAdUnitId, or the listener is stored under null.
         */
        static final Map<String, AdListener> listeners = new HashMap<>();
        static String filled;
        private String unit;

        @Implementation
        protected void setAdUnitId(String id) {
            unit = id;
        }

        @Implementation
        protected void setAdListener(AdListener listener) {
            listeners.put(unit, listener);
        }

        @Implementation
        protected void loadAd(AdRequest request) {
            loads.add(unit);
            if (!isLoaded()) {
                // The failure is reported synchronously, before loadAd returns.
                listeners.get(unit).onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        }

        @Implementation
        protected boolean isLoaded() {
            return unit.equals(filled);
        }

        @Implementation
        protected void show() {
            shown.add(unit);
        }
    }

    @Implements(MobShift.class)
    public static class ShadowMobShift {
        static final Map<String, String> config = new HashMap<>();

        @Implementation
        protected static String getConfig(Context context, String key, String def) {
            // Keys missing from the map get the caller's default.
            return config.getOrDefault(key, def);
        }
    }

    private final AdManager ads = AdManager.getInstance();
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowAd.loads.clear();
        ShadowAd.shown.clear();
        ShadowAd.listeners.clear();
        ShadowAd.filled = null;
        ShadowMobShift.config.clear();
        ShadowMobShift.config.put("ad_interval_time", "60");
    }

    private void init() {
        ads.initInterstitialAds(TestSupport.app(), "u1", "u2", "u3");
    }

    private void show(boolean force, long afterSeconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(afterSeconds));
        ads.showInterstitialAd(force, codes::add);
    }

    @Test
    public void showWithNothingLoadedReportsNotShowedAndRestartsAtFirstUnit() {
        init();
        // Loads made by init are cleared, so only the reloads after the failed show are seen.
        ShadowAd.loads.clear();
        show(true, 60);
        // With no unit filled, a forced show reports CODE_AD_NOT_SHOWED and loads u1, u2 and u3
        // again in that order, each failure leading to the next.
        assertEquals(Arrays.asList(AdManager.CODE_AD_NOT_SHOWED), codes);
        assertEquals(Arrays.asList("u1", "u2", "u3"), ShadowAd.loads);
    }

    @Test
    public void flagAndIntervalRules() {
        // Flag "0" makes init register no listener and start no load.
        ShadowMobShift.config.put("ad_interval_flag", "0");
        init();
        assertTrue(ShadowAd.listeners.isEmpty() && ShadowAd.loads.isEmpty());

        ShadowMobShift.config.remove("ad_interval_flag");
        ShadowAd.filled = "u2";
        // u1 fails and u2 fills, so the forced show displays u2; no code is reported until u2's
        // listener gets onAdClosed.
        init();
        show(true, 60);
        assertEquals(Arrays.asList("u2"), ShadowAd.shown);
        assertTrue(codes.isEmpty());
        ShadowAd.listeners.get("u2").onAdClosed();
        // Counting from the close, unforced shows are refused 0 s and 59 s after it; the next 1 s
        // step reaches 60 s and u2 is shown again.
        show(false, 0);
        show(false, 59);
        assertEquals(Arrays.asList(AdManager.CODE_AD_CLOSED, AdManager.CODE_AD_NOT_SHOWED,
                AdManager.CODE_AD_NOT_SHOWED), codes);
        show(false, 1);
        assertEquals(Arrays.asList("u2", "u2"), ShadowAd.shown);
    }

    @Test
    public void rateDialogDueRule() {
        long day = 24 * 60 * 60;
        // Two days into the clock, with nothing stored yet, the dialog is due.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        assertTrue(PreferenceManager.isTimeShowRate());
        // A stored value of one day is due and one day plus a second is not, so the boundary sits
        // at exactly one day of difference.
        PreferenceManager.setTimeShowRate(day + 1);
        assertFalse(PreferenceManager.isTimeShowRate());
        PreferenceManager.setTimeShowRate(day);
        assertTrue(PreferenceManager.isTimeShowRate());
        // -1 keeps it from ever being due, even 400 days later.
        PreferenceManager.setTimeShowRate(-1L);
        ShadowSystemClock.advanceBy(Duration.ofDays(400));
        assertFalse(PreferenceManager.isTimeShowRate());
    }
}
