/*
 * Static accessors over one private SharedPreferences file named settings. Each getter supplies
 * its own default when its key is missing. Each setter uses apply, which updates the in-memory
 * values at once and writes them to disk asynchronously.
 */
package com.pelnotra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnotra.R;
import com.pelnotra.app.App;
import com.pelnotra.common.player.PlayMode;
import com.pelnotra.modules.skin.SkinBean;

/** The app's stored settings. */
public class PreferenceManager {
    /** The rate dialog is shown again this many seconds after it was closed. */
    private static final long RATE_INTERVAL = 24 * 60 * 60;

    /**
     * The preferences are looked up on each call rather than cached, so the App context must be
     * ready before any setting is read.
     */
    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Every on/off setting defaults to false, so each feature starts disabled.
     */
    private static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    private static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int lastPlayMode() {
        // Defaults to PlayMode.SINGLE until a mode is saved.
        return sp().getInt("play_mode", PlayMode.SINGLE);
    }

    public static void setPlayMode(int mode) {
        sp().edit().putInt("play_mode", mode).apply();
    }

    public static boolean isShakeState() {
        return getBoolean("shake");
    }

    public static void setShakeState(boolean open) {
        putBoolean("shake", open);
    }

    public static boolean isOpenLockState() {
        return getBoolean("lock_screen");
    }

    public static void setLockState(boolean open) {
        putBoolean("lock_screen", open);
    }

    public static boolean isHeadsetUpOpen() {
        return getBoolean("headset_up");
    }

    public static void setHeadsetUpOpen(boolean open) {
        putBoolean("headset_up", open);
    }

    public static boolean isHeadsetDownOpen() {
        return getBoolean("headset_down");
    }

    public static void setHeadsetDownOpen(boolean open) {
        putBoolean("headset_down", open);
    }

    public static boolean isHeadsetControlOpen() {
        return getBoolean("headset_control");
    }

    public static void setHeadsetControlOpen(boolean open) {
        putBoolean("headset_control", open);
    }

    public static boolean isOpenBlur() {
        return getBoolean("blur");
    }

    public static void setOpenBlur(boolean open) {
        putBoolean("blur", open);
    }

    /** Never null: a drawable skin by default. */
    public static SkinBean getSkinState() {
        // Each field has its own default: type 0, the play_details_bg drawable and a null path.
        SkinBean skin = new SkinBean();
        skin.setSkinType(sp().getInt("skin_type", 0));
        skin.setDrawableId(sp().getInt("skin_drawable", R.drawable.play_details_bg));
        skin.setPath(sp().getString("skin_path", null));
        return skin;
    }

    public static void setSkinState(SkinBean skin) {
        // All three fields are written in one edit, so they are applied together.
        sp().edit().putInt("skin_type", skin.getSkinType()).putInt("skin_drawable", skin.getDrawableId())
                .putString("skin_path", skin.getPath()).apply();
    }

    /** Due unless rated (-1), once RATE_INTERVAL has passed since it was last closed (never closed = due). */
    public static boolean isTimeShowRate() {
        long time = sp().getLong("time_show_rate", 0);
        // The default of 0 makes the gap enormous, so the first check is due; a stored 1000 with
        // now at 87400 gives 86400, which meets the interval.
        return time != -1 && System.currentTimeMillis() / 1000 - time >= RATE_INTERVAL;
    }

    public static void setTimeShowRate(long time) {
        // The value must be in epoch seconds, or -1, for isTimeShowRate to compare it correctly
        // against currentTimeMillis()/1000.
        sp().edit().putLong("time_show_rate", time).apply();
    }

    /** Minimum song file size in KB; 1 (no real filter) matches the unchecked scan box. */
    public static long getFilterSize() {
        // MusicUtils multiplies this by 1024 to compare it with MediaStore's size in bytes.
        return sp().getLong("filter_size", 1);
    }

    public static void saveFilterSize(long kb) {
        sp().edit().putLong("filter_size", kb).apply();
    }

    /** Minimum song length in seconds. */
    public static long getFilterTime() {
        // MusicUtils multiplies this by 1000 to compare it with durations in milliseconds, so the
        // default of 1 drops only songs under one second.
        return sp().getLong("filter_time", 1);
    }

    public static void saveFilterTime(long seconds) {
        sp().edit().putLong("filter_time", seconds).apply();
    }

    public static boolean isEqualizerOpen() {
        return getBoolean("eq_open");
    }

    public static void setEqualizerOpen(boolean open) {
        putBoolean("eq_open", open);
    }

    public static int getEqualizerDefault() {
        return sp().getInt("eq_default", 0);
    }

    public static void setEqualizerDefault(int index) {
        sp().edit().putInt("eq_default", index).apply();
    }

    /** The five custom band levels. */
    public static int[] getEqualizerState() {
        // Each band has its own key, eq_band0 to eq_band4, and reads 0 when unsaved, so the array
        // always has length five.
        int[] levels = new int[5];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = sp().getInt("eq_band" + i, 0);
        }
        return levels;
    }

    public static void setEqualizerState(int band, int level) {
        // The band is appended to the key without a range check, and only bands 0 to 4 are ever
        // read back.
        sp().edit().putInt("eq_band" + band, level).apply();
    }

    /**
     * This setting and those below it default to 0 when never saved.
     */
    public static float getBassBoost() {
        return sp().getFloat("bass_boost", 0);
    }

    public static void setBassBoost(float angle) {
        sp().edit().putFloat("bass_boost", angle).apply();
    }

    public static float getVirtualizerStrength() {
        return sp().getFloat("virtualizer", 0);
    }

    public static void setVirtualizerStrength(float angle) {
        sp().edit().putFloat("virtualizer", angle).apply();
    }

    public static int getLoudnessEnhancer() {
        return sp().getInt("loudness", 0);
    }

    public static void setLoudnessEnhancer(int value) {
        sp().edit().putInt("loudness", value).apply();
    }

    public static int getReverb() {
        return sp().getInt("reverb", 0);
    }

    public static void setReverb(int preset) {
        sp().edit().putInt("reverb", preset).apply();
    }
}
