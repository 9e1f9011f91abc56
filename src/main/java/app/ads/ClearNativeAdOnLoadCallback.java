package app.ads;

import java.util.Objects;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ClearNativeAdOnLoadCallback extends AdListener {
    public final AdHostActivity activity;

    public ClearNativeAdOnLoadCallback(AdHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        AdConfig.logAdEvent(this.activity, h.a_2.g(6771282903723963475L));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        h.a_2.g(6771282774874944595L);
        h.a_2.g(6771282968148472915L);
        Objects.toString(loadAdError);
        // Clears the shared preloaded native ad whenever b runs, so later native loads request a
        // fresh ad.
        AdConfig.preloadedNativeAd = null;
    }

    @Override
    public final void onAdLoaded() {
    }
}
