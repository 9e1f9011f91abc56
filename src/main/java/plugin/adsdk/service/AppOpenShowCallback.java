/*
 * Handles full-screen events for a preloaded app-open ad shown by
 * AppOpenManager.showAdIfAvailable. It keeps the shared isShowingAd flag in step and drops the
 * used or failed ad from the manager. It reports to the optional AdShowCallback: true after a
 * dismissal, false after a show failure.
 */
package plugin.adsdk.service;

import android.app.Activity;

import app.ads.AdConfig;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;

import result.AdShowCallback;

public final class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenManager.AdDismissListener dismissListener;
    public final AppOpenManager appOpenManager;

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.isShowingAd = false;
        // An ad that failed to show is dropped, so a fresh one loads for the next show.
        appOpenManager.appOpenAd = null;
        if (dismissListener != null) {
            ((AdShowCallback) dismissListener).onResult(false);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        // Runs after the old ad is cleared, so isAdAvailable is false and loadAd does not skip the
        // preload on that account.
        appOpenManager.loadAd();
        if (dismissListener != null) {
            ((AdShowCallback) dismissListener).onResult(true);
        }
    }

    @Override
    public void onAdImpression() {
        Activity activity = appOpenManager.currentActivity.get();
        AdConfig.logAdEvent(activity, "showAdmobAdIfAvailable");
    }

    public AppOpenShowCallback(AppOpenManager appOpenManager, AdShowCallback dismissCallback) {
        this.appOpenManager = appOpenManager;
        this.dismissListener = dismissCallback;
    }
}
