/*
 * Applies the saved language when a screen is created, and decides when and how ads appear on
 * screens built on this class. Interstitial requests go through showInterstitial. It gates them by
 * a stored time interval or by an activity counter, then picks an interstitial or an app-open ad,
 * handing control on through an AdCompletionListener. Banner and native loaders first reuse an ad
 * preloaded into AdConfig's static fields, clear that field and start the next preload. Otherwise
 * they request a fresh ad whose failure listener hides the container. The static instance and
 * loadingDialog fields are shared by every host screen.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import app.home.LanguagePrefs;
import app.home.ThankYouBottomSheet;
import app.listeners.SmallNativeAdLoadedListener;
import app.nativead.NativeAdLoadedHandler;
import app.navigation.IntentLaunchCallback;
import app.playback.GoBackCallback;
import app.preload.PreloadNativeAdListener;
import codec.StringCodec;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.Date;
import java.util.Locale;

import plugin.adsdk.service.AppOpenManager;
import plugin.adsdk.service.api.ListModel;


/**
 * Base activity for screens that host ads. All ad methods here read the shared AdConfig.model, so
 * it must be set before any of them runs.
 */
public class AdHostActivity extends AppCompatActivity {
    /**
     * Set in onCreate to the most recently created screen, and held as a strong static reference
     * to it.
     */
    public static AdHostActivity instance;
    /**
     * Static so that dismissLoadingDialog can be static and close whichever dialog was built last.
     */
    public static Dialog loadingDialog;
    /**
     * SystemClock.elapsedRealtime of the last accepted back press, which showBackAd uses to drop
     * repeats. A value of 0 means there has been no press yet.
     */
    public long lastBackAdTime = 0L;

    /**
     * Shows a ThankYouBottomSheet through this activity's fragment manager, under a decoded tag.
     */
    public final void addAdFragment() {
        new ThankYouBottomSheet().show(getSupportFragmentManager(), StringCodec.decode(6771271032434357331L));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The language code comes from LanguagePrefs under a decoded key. It becomes both the JVM
        // default locale and the locale of this activity's resources, so strings loaded after this
        // step use it.
        String languageToLoad = LanguagePrefs.getInstance(this).getPref(StringCodec.decode(6771273768328524883L));
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = instance.getResources().getConfiguration();
        config.setLocale(locale);
        instance.getResources().updateConfiguration(config,
                instance.getResources().getDisplayMetrics());
    }

    /** The screens it opens hand back nothing to act on. */
    public final ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            });

    /**
     * Static entry point that lets code outside the class run the framework back behavior through
     * the private superOnBackPressed.
     */
    public static void callSuperOnBackPressed(AdHostActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Intents that carry a decoded boolean extra are started for a result, with a request code
     * read from a decoded int extra that defaults to -1; a negative code brings no result back.
     * Other intents start normally, and a null intent is ignored.
     */
    @Override
    public final void startActivity(Intent intent) {
        if (intent != null) {
            if (intent.getBooleanExtra(StringCodec.decode(6771273918652380243L), false)) {
                startActivityForResult(intent, intent.getIntExtra(StringCodec.decode(6771273974486955091L), -1));
            } else {
                super.startActivity(intent);
            }
        }
    }

    /**
     * Builds a non-cancelable dialog from the ad_loading layout with a transparent window
     * background, and stores it in the static loadingDialog field.
     */
    public final void showLoadingDialog() {
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.ad_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Does nothing when no dialog was built or when it is already hidden.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Wraps the intent in an IntentLaunchCallback so that opening the screen becomes the
     * completion step of showInterstitial.
     */
    public final void showInterstitialForIntent(Intent intent) {
        showInterstitial(new IntentLaunchCallback(this, intent));
    }

    public final void showBackAd() {
        GoBackCallback callback = new GoBackCallback(this);
        // A second press within 1000 ms of the last accepted one returns without running the
        // callback, so the back action itself is dropped as well.
        if (SystemClock.elapsedRealtime() - lastBackAdTime < 1000)
            return;
        lastBackAdTime = SystemClock.elapsedRealtime();
        // With adOnBack off, the back action runs at once with no ad.
        if (AdConfig.model.adOnBack) {
            showInterstitial(callback);
        } else {
            callback.onComplete();
        }
    }


    /**
     * Each branch either passes callback to an ad display call or runs onComplete itself, so the
     * caller's continuation is handed on.
     */
    public final void showInterstitial(AdCompletionListener callback) {
        // Time mode: an ad is tried only when at least adIntervalTimeInterstitial seconds separate
        // now from the stored previous time. For example, with 30 and a previous time 20 s old,
        // the ad is skipped and the callback completes at once.
        if (AdConfig.model.allowAdIntervalInterstitial) {
            long currentTime = new Date().getTime();
            SharedPreferences settingsPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // When no time is stored, the default is now, so the difference is 0 and the ad shows
            // only if the interval is 0 or less.
            long previous = settingsPreferences.getLong(StringCodec.decode(6771273695314080851L), currentTime);
            // The interval is in seconds; multiplying by 1000L turns it into milliseconds in long
            // arithmetic, to match Date.getTime.
            if (currentTime - previous >= AdConfig.model.adIntervalTimeInterstitial * 1000L) {
                settingsPreferences.edit().putLong(StringCodec.decode(6771273806983230547L), currentTime).apply();
                AdConfig.showInterstitialAd(this, callback);
            } else {
                callback.onComplete();
            }
        } else {
            if (AdConfig.activityIndex == 0) {
                // replaceInterWithAppOpen sends every turn to the app-open ad, which relies on
                // AppOpenManager.instance already being set.
                if (AdConfig.model.replaceInterWithAppOpen) {
                    AppOpenManager.instance.showAdOnDemand(callback);
                } else if (AdConfig.model.alternateAds) {
                    if (AdConfig.alternateToggle) {
                        AdConfig.showInterstitialAd(this, callback);
                        AdConfig.alternateToggle = false;
                    } else {
                        AppOpenManager.instance.showAdOnDemand(callback);
                        AdConfig.alternateToggle = true;
                    }
                } else {
                    AdConfig.showInterstitialAd(this, callback);
                }
            } else {
                // Counter mode with a nonzero index advances the index modulo activityCount. For
                // example, with 3, an index of 1 becomes 2 and then 0, so the following call takes
                // the ad branch. An activityCount of 0 throws ArithmeticException.
                AdConfig.activityIndex = (AdConfig.activityIndex + 1) % AdConfig.model.activityCount;
                callback.onComplete();
            }
        }
    }

    /**
     * Fills banner_ad_container, which the layout must provide; an empty banner unit id hides the
     * container instead.
     */
    public final void loadBannerAd() {
        ViewGroup bannerContainer = findViewById(R.id.banner_ad_container);
        if (TextUtils.isEmpty(AdConfig.model.adMob.bannerAd)) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            // While AdConfig reports that app-open ads are active, this activity is added to
            // AppOpenManager's excluded activities.
            if (AdConfig.shouldShowAppOpenAd()) {
                AppOpenManager.addExcludedActivity(this);
            }
            ListModel config = AdConfig.model;
            // A preloaded banner is moved into this container. It is first detached from any
            // earlier parent, because a View can have only one parent. Then the shared field is
            // cleared and a new preload starts.
            if (config.preloadNative && AdConfig.preloadedBannerView != null) {
                if (AdConfig.preloadedBannerView.getParent() != null) {
                    ((ViewGroup) AdConfig.preloadedBannerView.getParent()).removeView(AdConfig.preloadedBannerView);
                }
                bannerContainer.removeAllViews();
                bannerContainer.addView(AdConfig.preloadedBannerView);
                AdConfig.preloadedBannerView = null;
                AdConfig.preloadBannerAd(this);

            } else if (TextUtils.isEmpty(config.adMob.bannerAd)) {
                bannerContainer.setVisibility(View.GONE);
            } else {
                // Builds a fresh AdView sized by AdConfig.getBannerAdSize; if this load fails,
                // HideBannerOnFailCallback hides the container.
                AdView adView = new AdView(this);
                adView.setAdUnitId(AdConfig.model.adMob.bannerAd);
                adView.setAdSize(AdConfig.getBannerAdSize(this));
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new HideBannerOnFailCallback(bannerContainer, this));
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                bannerContainer.removeAllViews();
                bannerContainer.addView(adView);
            }
        }

    }


    /**
     * Fills the given container with a small native ad, using the shared preloaded ad when there
     * is one and otherwise loading one straight into the container.
     */
    public final void loadSmallNativeAd(ViewGroup adContainer) {
        if (TextUtils.isEmpty(AdConfig.model.adMob.nativeAd)) {
            adContainer.setVisibility(View.GONE);
        } else {
            if (AdConfig.shouldShowAppOpenAd()) {
                AppOpenManager.addExcludedActivity(this);
            }
            if (AdConfig.model.preloadNative && AdConfig.preloadedNativeAd != null) {
                NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_native_small, null);
                // The container is resized to small_native_ad_height before the inflated
                // ad_native_small view is added.
                adContainer.getLayoutParams().height = (int) getResources().getDimension(R.dimen.small_native_ad_height);
                AdConfig.populateNativeAdView(AdConfig.preloadedNativeAd, nativeAdView);
                adContainer.removeAllViews();
                adContainer.addView(nativeAdView);
                // The shared ad is now used, so the field is nulled and a background load refills
                // it; if that load fails, ClearNativeAdOnLoadCallback nulls the field again.
                AdConfig.preloadedNativeAd = null;
                // Preload the next ad
                if (!TextUtils.isEmpty(AdConfig.model.adMob.nativeAd) && AdConfig.preloadedNativeAd == null) {
                    String adUnitId = AdConfig.model.adMob.nativeAd;
                    PreloadNativeAdListener loadedListener = new PreloadNativeAdListener(3);
                    ClearNativeAdOnLoadCallback adListener = new ClearNativeAdOnLoadCallback(this);
                    AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                            .forNativeAd(loadedListener)
                            .withAdListener(adListener)
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            } else {
                if (TextUtils.isEmpty(AdConfig.model.adMob.nativeAd)) {
                    adContainer.setVisibility(View.GONE);
                } else {
                    String adUnitId = AdConfig.model.adMob.nativeAd;
                    // SmallNativeAdLoadedListener receives the loaded ad for this container, and
                    // HideNativeContainerCallback hides the container on failure.
                    SmallNativeAdLoadedListener loadedListener = new SmallNativeAdLoadedListener(this, adContainer);
                    HideNativeContainerCallback adListener = new HideNativeContainerCallback(adContainer, this);
                    AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                            .forNativeAd(loadedListener)
                            .withAdListener(adListener)
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            }
        }
    }

    /**
     * Fills the given container with a big native ad whose height can follow
     * nativeHeightPercentage of the screen. It falls back to the small layout when that height is
     * too short.
     */
    public final void loadBigNativeAd(ViewGroup adContainer) {
        if (TextUtils.isEmpty(AdConfig.model.adMob.nativeAd)) {
            adContainer.setVisibility(View.GONE);
        } else {
            if (AdConfig.shouldShowAppOpenAd()) {
                AppOpenManager.addExcludedActivity(this);
            }

            // Use a preloaded ad if available
            if (AdConfig.model.preloadNative && AdConfig.preloadedNativeAd != null) {
                if (AdConfig.model.nativeHeightPercentage > 0) {
                    // Screen height is measured once and cached in AdConfig; a value of -1 or less
                    // means it has not been measured yet.
                    if (AdConfig.cachedScreenHeight <= -1) {
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        AdConfig.cachedScreenHeight = dm.heightPixels;
                    }
                    //a margin of 22% below the minimum height is tolerated
                    double expectedHeight = (AdConfig.cachedScreenHeight / 100f) * AdConfig.model.nativeHeightPercentage;
                    float minHeight = getResources().getDimension(R.dimen.native_ad_height);
                    double minHeightWithMargin = (minHeight - ((minHeight / 100f) * 22));
                    // Example: a 2000 px screen at 30 percent gives 600 px. With a 300 px
                    // native_ad_height the threshold is 300 - 66 = 234, so 600 becomes the
                    // container height, while 10 percent (200 px) falls back to the small ad.
                    if (expectedHeight < minHeightWithMargin) {
                        //use small native ad as expected height is below min
                        AdConfig.fallbackToSmallNative(adContainer, this);
                        return;
                    } else {
                        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
                        layoutParams.height = (int) expectedHeight;
                    }
                }
                NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_native_big, null);
                AdConfig.populateNativeAdView(AdConfig.preloadedNativeAd, nativeAdView);
                adContainer.removeAllViews();
                adContainer.addView(nativeAdView);
                // The preloaded ad is now used, so the field is nulled and preloadNativeAd starts
                // loading a replacement.
                AdConfig.preloadedNativeAd = null;
                // Preload the next ad
                AdConfig.preloadNativeAd(this);
                // Returning here stops the direct load below from also filling this container.
                return;
            }
            if (TextUtils.isEmpty(AdConfig.model.adMob.nativeAd)) {
                adContainer.setVisibility(View.GONE);
            } else {
                // The direct-load path repeats the same height rule, but its fallback goes through
                // requestFallbackNative rather than fallbackToSmallNative.
                if (AdConfig.model.nativeHeightPercentage > 0) {
                    if (AdConfig.cachedScreenHeight <= -1) {
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        AdConfig.cachedScreenHeight = dm.heightPixels;
                    }
                    //a margin of 22% below the minimum height is tolerated
                    double expectedHeight = (AdConfig.cachedScreenHeight / 100f) * AdConfig.model.nativeHeightPercentage;
                    float minHeight = getResources().getDimension(R.dimen.native_ad_height);
                    double minHeightWithMargin = (minHeight - ((minHeight / 100f) * 22));
                    if (expectedHeight < minHeightWithMargin) {
                        //use small native ad as expected height is below min
                        AdConfig.requestFallbackNative(adContainer, this);
                        return;
                    } else {
                        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
                        layoutParams.height = (int) expectedHeight;
                    }
                }
                // Video in the native ad starts with sound on.
                VideoOptions mediaOptions = new VideoOptions.Builder().setStartMuted(false).build();
                String adUnitId = AdConfig.model.adMob.nativeAd;
                // NativeAdLoadedHandler places the loaded ad into this container, and
                // HideNativeContainerCallback hides the container if the load fails.
                NativeAdLoadedHandler loadedHandler = new NativeAdLoadedHandler(this, 3, adContainer);
                HideNativeContainerCallback adListener = new HideNativeContainerCallback(adContainer, this);
                AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                        .forNativeAd(loadedHandler)
                        .withAdListener(adListener)
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(mediaOptions).build())
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Private bridge to AppCompatActivity's onBackPressed, reached through callSuperOnBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
