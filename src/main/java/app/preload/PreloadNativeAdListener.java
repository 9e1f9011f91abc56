package app.preload;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdConfig;

/**
 * Keeps a loaded native ad for the next screen that shows one.
 */
public final class PreloadNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;

    public PreloadNativeAdListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdConfig.preloadedNativeAd = nativeAd;
    }
}
