/*
 * Immutable preset value whose fields are set once in the constructor and read through getters;
 * the band array is kept and returned as the same reference, so edits made through it change the
 * preset.
 */
package com.pelnotra.modules.equalizer;

/** One equalizer preset: its name, icon and five band levels. */
public class EqualizerBean {

    private final String title;
    private final int drawableId;
    private final int[] equalizerArray;

    public EqualizerBean(String title, int drawableId, int[] equalizerArray) {
        this.title = title;
        this.drawableId = drawableId;
        this.equalizerArray = equalizerArray;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int[] getEqualizerArray() {
        return equalizerArray;
    }
}
