package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads: the listener of a banner or native ad load. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
