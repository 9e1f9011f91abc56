/*
 * Receives the result of an on-demand app-open ad request. A loaded ad is shown at once on the
 * current activity with an OnDemandShowCallback, which uses this object to reach the manager and
 * listener. A failed load closes the loading dialog and reports false.
 */
package plugin.adsdk.service;

import app.ads.AdHostActivity;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import result.AdShowCallback;

public final class OnDemandLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenManager.AdDismissListener dismissListener;
    public final AppOpenManager appOpenManager;

    public OnDemandLoadCallback(AppOpenManager appOpenManager, AdShowCallback dismissCallback) {
        this.appOpenManager = appOpenManager;
        this.dismissListener = dismissCallback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AdHostActivity.dismissLoadingDialog();
        if (dismissListener != null) {
            ((AdShowCallback) dismissListener).onResult(false);
        }
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        ad.setFullScreenContentCallback(new OnDemandShowCallback(this));
        // The ad is never stored in appOpenAd, so it does not affect isAdAvailable or later
        // preloads.
        ad.show(appOpenManager.currentActivity.get());
    }
}
