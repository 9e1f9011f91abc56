/*
 * Coordinates AdMob app-open ads for the whole process, tracking the latest started or resumed
 * activity and deciding on each process start whether to show an ad. In preload mode it keeps one
 * loaded ad for up to four hours and shows it from showAdIfAvailable, with AppOpenShowCallback
 * clearing and reloading it after use. In on-demand mode it loads a fresh ad per request and hands
 * it to OnDemandLoadCallback. A static isShowingAd flag set by the show callbacks prevents
 * overlapping shows, and excludedActivities suppresses ads over listed screens.
 */
package plugin.adsdk.service;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.lifecycle.LifecycleObserver;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashSet;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdConfig;
import app.ads.AdHostActivity;
import app.ads.AdCompletionListener;

import result.AdShowCallback;

import codec.StringCodec;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static AppOpenManager instance;
    /**
     * Holds component names as strings from getComponentName().toString(); both show paths compare
     * the current activity's name against it.
     */
    public static final HashSet<String> excludedActivities = new HashSet<>();

    /**
     * Static, so every manager and callback shares it; set true when a show starts and false when
     * it ends or fails.
     */
    public static boolean isShowingAd = false;
    public long loadTime = 0;
    /**
     * Replaced on every activity start and resume, so it points at the foreground activity.
     * Methods call get() on it without a null check, so an activity must have started first.
     */
    public WeakReference<Activity> currentActivity;
    public AppOpenAd appOpenAd = null;

    public interface AdLoadListener {}
    public interface AdDismissListener {}


    /**
     * Registers for per-activity callbacks and for the process-wide ON_START from
     * ProcessLifecycleOwner, which fires when the app as a whole comes to the foreground.
     */
    public AppOpenManager(Application myApplication) {
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        boolean onDemand = AdConfig.model.onDemandAppOpen;
        // Skips when a fresh ad is already held, when no app-open unit id is configured, or in
        // on-demand mode, where each show loads its own ad.
        if (isAdAvailable() || TextUtils.isEmpty(AdConfig.model.adMob.appOpenId) || onDemand) {
            return;
        }

        // Only stores the ad and its time and does not show it; a failed load leaves appOpenAd
        // null, so the next loadAd tries again.
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                currentActivity.get(), AdConfig.model.adMob.appOpenId, request,
                loadCallback);
    }

    /**
     * 14400000 ms is 4 × 60 × 60 × 1000, so an ad loaded at time 0 counts as available until
     * 14,399,999 ms.
     */
    public final boolean isAdAvailable() {
        // A loaded ad is only used within four hours of loading.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    public final void showAdOnDemand(AdCompletionListener dismissListener) {
        // Wraps the caller's listener once, so every outcome is reported through onResult; onStart
        // passes null here.
        AdShowCallback dismissCallback = new AdShowCallback(dismissListener);

        if (AdConfig.model.onDemandAppOpen) {
            boolean excluded = excludedActivities.contains(currentActivity.get().getComponentName().toString());
            // Reports false at once when the current screen is excluded, no unit id is set, or
            // another ad is already on screen.
            if (excluded || TextUtils.isEmpty(AdConfig.model.adMob.appOpenId) || isShowingAd) {
                dismissCallback.onResult(false);
                return;
            }

            OnDemandLoadCallback loadCallback = new OnDemandLoadCallback(this, dismissCallback);

            // Only AdHostActivity screens get the loading dialog; other activities load without
            // one.
            if (currentActivity.get() instanceof AdHostActivity) {
                ((AdHostActivity) currentActivity.get()).showLoadingDialog();
                // Show the loading dialog while the ad is being loaded.
                Activity activity = currentActivity.get();
                Dialog dialog = AdHostActivity.loadingDialog;
                // Shows the dialog only when it exists, is not already visible and the activity is
                // not finishing.
                if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
                    AdHostActivity.loadingDialog.show();
                }
            }
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                currentActivity.get(), AdConfig.model.adMob.appOpenId, request,
                loadCallback);
        } else {
            // In preload mode, the held ad is shown if ready; otherwise a load is started for next
            // time.
            showAdIfAvailable(dismissCallback);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // With interval gating, an ad is offered only after adIntervalTimeAppOpen seconds have
        // passed since the stored time. For example, an interval of 30 gives 30000 ms, so a start
        // 20000 ms after the last one does nothing.
        if (AdConfig.model.allowAdIntervalAppOpen) {
            long current = (new Date()).getTime();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(currentActivity.get());
            // With no time stored yet, the first start is due.
            long last = sp.getLong("last_ad_time_app_open", 0L);
            long diff = current - last;
            long adInterval = AdConfig.model.adIntervalTimeAppOpen * 1000L;
            if (diff >= adInterval) {
                // The time is stored before the show is tried, so a show that ends up skipped
                // still restarts the interval.
                sp.edit().putLong("last_ad_time_app_open", current).apply();
                showAdOnDemand(null);
            }
        } else {
            // Without interval gating, a start is skipped when appOpenOptimization contains the
            // decoded value.
            if (AdConfig.model.appOpenOptimization.contains(StringCodec.decode(6771276006006486099L))) {
                return;
            }
            showAdOnDemand(null);
        }
    }

    public static void addExcludedActivity(AdHostActivity adHostActivity) {
        // Names that are empty strings are not added.
        if (!adHostActivity.getComponentName().toString().isEmpty()) {
            excludedActivities.add(adHostActivity.getComponentName().toString());
        }
    }

    public final void showAdIfAvailable(AdShowCallback dismissCallback) {
        boolean excluded = excludedActivities.contains(currentActivity.get().getComponentName().toString());
        // Shows only when no other ad is on screen, a fresh ad is held and the current screen is
        // not excluded.
        if (!isShowingAd && isAdAvailable() && !excluded) {

            AppOpenShowCallback showCallback = new AppOpenShowCallback(this, dismissCallback);

            appOpenAd.setFullScreenContentCallback(showCallback);
            appOpenAd.show(currentActivity.get());

        } else {
            // loadAd itself returns early if a fresh ad is held, as when only the exclusion or
            // isShowingAd blocked the show.
            loadAd();

            if (dismissCallback != null) {
                dismissCallback.onResult(false);
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Start and resume both refresh the reference, so ads appear over whichever activity came
        // forward last.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
