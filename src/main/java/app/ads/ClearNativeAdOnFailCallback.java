/*
 * AdMob listener that logs clicks against the host activity and, when a load fails, drops the
 * shared preloaded native ad; a successful load needs no action here.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import codec.StringCodec;

/**
 * Keeps the activity only so onAdClicked can log an event against it.
 */
public final class ClearNativeAdOnFailCallback extends AdListener {
    public final AdHostActivity activity;

    public ClearNativeAdOnFailCallback(AdHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        AdConfig.logAdEvent(this.activity, StringCodec.decode(6771282551536645203L));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // With the field null, later preload checks find no ad ready.
        AdConfig.preloadedNativeAd = null;
    }

    @Override
    public final void onAdLoaded() {
    }
}
