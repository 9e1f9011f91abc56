/*
 * Receives the result of an app-open ad request whose ad is shown as soon as it arrives. On
 * success the ad and its load time are stored in the shared AppOpenManager, an
 * AdmobAppOpenShowCallback is attached and the ad is shown on the current activity. On failure the
 * SplashActivity held by the listener navigates on.
 */
package plugin.adsdk.service;

import java.util.Date;

import app.home.SplashActivity;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import observers.ResultHolder;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenManager.AdLoadListener listener;
    public final AppOpenManager appOpenManager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager, ResultHolder listener) {
        this.appOpenManager = appOpenManager;
        this.listener = listener;
    }
    @Override
    public void onAdLoaded(AppOpenAd ad) {
        appOpenManager.appOpenAd = ad;
        // This time feeds the four-hour freshness check in isAdAvailable.
        appOpenManager.loadTime = (new Date()).getTime();

        AdmobAppOpenShowCallback fullScreenCallback = new AdmobAppOpenShowCallback(this);

        appOpenManager.appOpenAd.setFullScreenContentCallback(fullScreenCallback);
        appOpenManager.appOpenAd.show(appOpenManager.currentActivity.get());
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        SplashActivity action = (SplashActivity) ((ResultHolder) listener).target;
        action.navigateNext();
    }
}
