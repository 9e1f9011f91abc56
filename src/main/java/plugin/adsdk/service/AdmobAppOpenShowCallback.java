/*
 * Handles full-screen events for an app-open ad that AppOpenLoadCallback loaded and showed right
 * away. It keeps the shared AppOpenManager.isShowingAd flag in step with what is on screen. When
 * the ad ends or fails, it moves on the SplashActivity held by the load callback's listener.
 */
package plugin.adsdk.service;

import android.app.Activity;

import app.ads.AdConfig;

import app.home.SplashActivity;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;

import observers.ResultHolder;

public final class AdmobAppOpenShowCallback extends FullScreenContentCallback {

    public final AppOpenLoadCallback loadCallback;

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        loadCallback.appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        // Starts a preload for later shows; loadAd returns early if an ad is still fresh, no unit
        // id is set, or on-demand mode is on.
        loadCallback.appOpenManager.loadAd();

        if (AdConfig.model.countAppOpenInterval) {
            // Advances the activity index and wraps it at activityCount, e.g. index 2 with a count
            // of 3 becomes 0.
            AdConfig.activityIndex = (AdConfig.activityIndex + 1) % AdConfig.model.activityCount;
        }

        // Dismissal and show failure both end by navigating on, so the splash screen continues
        // whether or not the ad was seen.
        SplashActivity action = (SplashActivity) ((ResultHolder) loadCallback.listener).target;
        action.navigateNext();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.isShowingAd = false;
        SplashActivity action = (SplashActivity) ((ResultHolder) loadCallback.listener).target;
        action.navigateNext();
    }

    @Override
    public void onAdImpression() {
        Activity activity = loadCallback.appOpenManager.currentActivity.get();
        AdConfig.logAdEvent(activity, "requestInitialAdmobAppOpen");
    }

    public AdmobAppOpenShowCallback(AppOpenLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
