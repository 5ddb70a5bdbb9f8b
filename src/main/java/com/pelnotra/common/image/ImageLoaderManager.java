/*
 * Holds a single GlideImageLoader, created when the class loads, and gives that same instance to
 * every caller.
 */
package com.pelnotra.common.image;

/** Gives the app's image loader. */
public class ImageLoaderManager {
    private static final GlideImageLoader IMAGE_LOADER = new GlideImageLoader();

    public static GlideImageLoader getImageLoader() {
        return IMAGE_LOADER;
    }
}
