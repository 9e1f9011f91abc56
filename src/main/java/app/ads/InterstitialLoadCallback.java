package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps a loaded interstitial for the next screen change; loaded or not, the waiting step (if
 * any) goes on.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdCompletionListener next;

    public InterstitialLoadCallback(AdCompletionListener next) {
        this.next = next;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AdConfig.interstitialAd = ad;
        AdConfig.interstitialLoading = false;
        if (next != null) {
            next.onComplete();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdConfig.interstitialLoading = false;
        if (next != null) {
            next.onComplete();
        }
    }
}
