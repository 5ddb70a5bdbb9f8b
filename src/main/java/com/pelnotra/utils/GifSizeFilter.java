/*
 * Picker filter that inspects only GIFs, checking their pixel size and byte length against the
 * limits given to the constructor.
 */
package com.pelnotra.utils;

import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;

/**
 * Rejects a picked GIF smaller than the minimum size or larger than the byte limit; other images pass.
 */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public boolean accept(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the header for the type and size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded leaves outMimeType null and is therefore accepted.
        if (!"image/gif".equals(options.outMimeType)) {
            return true;
        }
        // All three bounds are inclusive: with a 320 minimum width, a GIF 300 pixels wide is
        // rejected.
        return options.outWidth >= minWidth && options.outHeight >= minHeight && new File(path).length() <= maxSize;
    }
}
