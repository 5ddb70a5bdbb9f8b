// Stand-in for Google Mobile Ads' AdError: the error code of a failed ad.
package com.google.android.gms.ads;

public class AdError {
    private final int code;

    public AdError(int code, String message) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
