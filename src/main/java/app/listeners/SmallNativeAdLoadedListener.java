package app.listeners;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdConfig;
import app.ads.AdHostActivity;

/**
 * Fills the container with the small native layout as soon as the ad arrives.
 */
public final class SmallNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdHostActivity activity;
    public final ViewGroup container;

    public SmallNativeAdLoadedListener(AdHostActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native_small, null);
        container.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.small_native_ad_height);
        AdConfig.populateNativeAdView(nativeAd, nativeAdView);
        container.removeAllViews();
        container.addView(nativeAdView);
    }
}
