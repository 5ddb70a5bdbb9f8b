// Stand-in for Google Mobile Ads' AdRequest (19.x API); ads are not served, so every load ends in ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Posts the no-fill outcome on the main looper, as a real load reports asynchronously. */
    static void postNoFill(NoFill callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.failed(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
    }

    interface NoFill {
        void failed(LoadAdError error);
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
