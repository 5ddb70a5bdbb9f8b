// Stand-in for the maker's cross-promotion icon ads: there are never any ads.
package com.mobshift.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class MobShiftIconAd {
    private MobShiftIconAd() {
    }

    public static List<Integer> getAdIdList(Context context, int position) {
        return new ArrayList<>();
    }

    public static Bitmap getImageBitmap(Context context, int adId) {
        return null;
    }

    public static CharSequence getName(int adId) {
        return "";
    }

    public static void clickAdId(Context context, int adId) {
    }
}
