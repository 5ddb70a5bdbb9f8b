package com.pelnotra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/** Binding of ad_unified_video (included by the play-list and song-list tabs): the native ad view. */
public abstract class AdUnifiedVideoBinding extends ViewDataBinding {
    public final UnifiedNativeAdView adView;

    protected AdUnifiedVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            UnifiedNativeAdView adView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
    }
}
