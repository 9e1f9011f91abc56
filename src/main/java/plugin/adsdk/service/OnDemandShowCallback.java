/*
 * Handles full-screen events for an app-open ad loaded on demand, reaching the manager and the
 * caller's listener through the OnDemandLoadCallback it was built with. Each event keeps the
 * shared isShowingAd flag in step and closes the loading dialog. A dismissal reports true and a
 * show failure reports false.
 */
package plugin.adsdk.service;

import android.app.Activity;

import app.ads.AdConfig;
import app.ads.AdHostActivity;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;

import result.AdShowCallback;

public final class OnDemandShowCallback extends FullScreenContentCallback {

    public final OnDemandLoadCallback loadCallback;

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
        AdHostActivity.dismissLoadingDialog();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager.isShowingAd = false;
        // The dialog is closed on every exit path, so it is gone even if
        // onAdShowedFullScreenContent never ran.
        AdHostActivity.dismissLoadingDialog();

        if (loadCallback.dismissListener != null) {
            ((AdShowCallback) loadCallback.dismissListener).onResult(true);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.isShowingAd = false;
        AdHostActivity.dismissLoadingDialog();

        if (loadCallback.dismissListener != null) {
            ((AdShowCallback) loadCallback.dismissListener).onResult(false);
        }
    }

    @Override
    public void onAdImpression() {
        Activity activity = loadCallback.appOpenManager.currentActivity.get();
        AdConfig.logAdEvent(activity, "requestOnDemandAdmobAppOpen");
    }

    public OnDemandShowCallback(OnDemandLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
