package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import codec.StringCodec;

public final class ClearNativeAdOnLoadCallback extends AdListener {
    public final AdHostActivity activity;

    public ClearNativeAdOnLoadCallback(AdHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        AdConfig.logAdEvent(this.activity, StringCodec.decode(6771282903723963475L));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clears the shared preloaded native ad whenever a load fails, so later native loads
        // request a fresh ad.
        AdConfig.preloadedNativeAd = null;
    }

    @Override
    public final void onAdLoaded() {
    }
}
