/*
 * Glide transformation that ignores the requested output size and returns a small blurred bitmap,
 * blurred by two separable passes of a 7-tap box. equals, hashCode and the disk-cache key all come
 * from one fixed ID, so Glide treats every instance as the same transformation and can reuse
 * cached results.
 */
package com.pelnotra.common.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/** Blurs by shrinking the image eight times and box-blurring it. */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.pelnotra.common.image.BlurTransformation";
    private static final int RADIUS = 3;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Each side is cut to an eighth, but never below 1. For example, 1000x600 becomes 125x75,
        // and a 5-pixel-wide image becomes 1 wide.
        int w = Math.max(1, toTransform.getWidth() / 8);
        int h = Math.max(1, toTransform.getHeight() / 8);
        // copy gives a mutable ARGB_8888 bitmap, which setPixels needs to write into.
        Bitmap result = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        // The first pass runs along x from pixels into buffer, and the second runs along y back
        // into pixels. Together they average up to a 7x7 block.
        boxBlur(pixels, buffer, w, h, 1, 0);
        boxBlur(buffer, pixels, w, h, 0, 1);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each pixel with its neighbours along (dx, dy). */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int dx, int dy) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    int xx = x + k * dx, yy = y + k * dy;
                    // Neighbours past an edge are skipped and n counts only those used. A corner
                    // pixel therefore averages 4 values per pass instead of 7.
                    if (xx >= 0 && yy >= 0 && xx < w && yy < h) {
                        int c = src[yy * w + xx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                // n is at least 1 because the centre pixel is always in range. Each channel is
                // truncated by integer division.
                dst[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
