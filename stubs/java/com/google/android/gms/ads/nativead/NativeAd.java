package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads: a loaded native ad (the stand-in never loads one). */
public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
