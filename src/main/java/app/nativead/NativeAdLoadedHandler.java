package app.nativead;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdConfig;
import app.ads.AdHostActivity;

/**
 * Fills the container with the big native layout as soon as the ad arrives.
 */
public final class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final AdHostActivity activity;
    public final int kind;
    public final ViewGroup container;

    public NativeAdLoadedHandler(AdHostActivity activity, int kind, ViewGroup container) {
        this.activity = activity;
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native_big, null);
        AdConfig.populateNativeAdView(nativeAd, nativeAdView);
        container.removeAllViews();
        container.addView(nativeAdView);
    }
}
