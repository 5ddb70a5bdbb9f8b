/*
 * Mutable holder of one skin choice, filled through setters; PreferenceManager stores and restores
 * its three fields, and SkinBgUtils builds the picker entries and draws the background from it.
 */
package com.pelnotra.modules.skin;

/** A background skin: type 0 drawable, 1 colour (drawableId holds the colour), 2 photo (path). */
public class SkinBean {
    private int skinType;
    private int drawableId;
    private String path;

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
