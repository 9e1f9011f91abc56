/*
 * Abstract splash screen that fetches the ad configuration for this package from a remote service,
 * stores it in the shared AdConfig.model and then sets up ads before moving on. On a fresh start,
 * onCreate resets shared ad counters, registers an update listener and calls loadRemoteConfig, and
 * a successful response leads to initAds. initAds preloads ads and then either calls navigateNext
 * directly or passes a callback to an ad load. navigateNext starts an update check, and
 * launchNextScreen opens either a StartOneActivity carrying the subclass's next intent or that
 * intent itself. Failures show a persistent snackbar whose retry action runs loadRemoteConfig
 * again.
 */
package app.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.gson.Gson;

import java.util.concurrent.Executor;

import actions.UpdateRetryCallback;

import launch.IntentLauncher;

import observers.ResultHolder;

import steps.UpdateFailureListener;
import steps.UpdateInfoListener;

import plugin.adsdk.extras.StartOneActivity;
import plugin.adsdk.service.AppOpenLoadCallback;
import plugin.adsdk.service.AppOpenManager;
import plugin.adsdk.service.api.AppConfigApiService;
import plugin.adsdk.service.api.ListModel;

import app.ads.AdCompletionListener;
import app.ads.AdConfig;
import app.ads.AdHostActivity;
import app.ads.HideBannerOnFailCallback;
import app.ads.InterstitialLoadCallback;

import codec.StringCodec;

import http.ApiCall;
import http.ApiResponse;
import http.ResponseCallback;

public abstract class SplashActivity extends AdHostActivity {
    /**
     * Zero value used to reset the AdConfig counters in onCreate and as a layout extra in
     * launchNextScreen.
     */
    public static final int defaultFlag = 0;
    public final int layoutId = R.layout.activity_splash;
    public final int extraLayoutId = R.layout.ad_activity_extra_dashboard;

    public AppUpdateManager appUpdateManager;
    /**
     * Registered with the update manager in onCreate, and only on a fresh start.
     */
    public final UpdateDownloadedListener installStateListener = new UpdateDownloadedListener(this);

    /**
     * Intent for the screen after the splash. launchNextScreen either starts it directly or puts
     * it as an extra on a StartOneActivity intent.
     */
    public abstract Intent createNextIntent();

    /**
     * An empty value stops loadRemoteConfig with an error before the network check.
     */
    public abstract String getBaseUrl();

    /**
     * prepareExtras and finishPreparing run in this order around adding the layout extra in
     * launchNextScreen.
     */
    public abstract void prepareExtras();

    public abstract void finishPreparing();


    /**
     * Returns a lowercase country code. It uses the SIM country if that has exactly two letters,
     * then the network country unless the phone type is CDMA, then the country of the configured
     * locale. An exception from the telephony calls also falls through to the locale.
     */
    public static String getCountryCode(SplashActivity activity) {
        try {
            TelephonyManager telephonyManager = activity.getSystemService(TelephonyManager.class);
            String countryIso = telephonyManager.getSimCountryIso();
            if (countryIso != null && countryIso.length() == 2) {
                return countryIso.toLowerCase(Locale.getDefault());
            }
            if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA && (countryIso = telephonyManager.getNetworkCountryIso()) != null && countryIso.length() == 2) {
                return countryIso.toLowerCase(Locale.getDefault());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The locale's country can be empty, and then the result is empty too.
        return activity.getResources().getConfiguration().locale.getCountry().toLowerCase();
    }

    /**
     * Applies the fetched config. A stored no_ads flag switches the model to no-ads and moves on
     * at once. Otherwise it applies country limits, updates the start-screen settings, preloads
     * ads and chooses how to reach navigateNext.
     */
    public static void initAds(SplashActivity activity) {
        List<String> list;
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("no_ads", false)) {
            AdConfig.model.migrateToNoAds();
            activity.navigateNext();
            return;
        }

        String country = PreferenceManager.getDefaultSharedPreferences(activity).getString(StringCodec.decode(6771284321063171155L), StringCodec.decode(6771284252343694419L));
        // A non-empty stored country is checked against the limited-country list after that list
        // is lowercased and split, and any match calls addLimits. An empty country gives an empty
        // list, so disjoint returns true and no limits are added.
        if (!country.isEmpty()) {
            list = Collections.singletonList(country);
        } else {
            list = Collections.emptyList();
        }
        if (!Collections.disjoint(list, Arrays.asList(AdConfig.model.limitedCountries.toLowerCase().split(StringCodec.decode(6771284956718330963L))))) {
            AdConfig.model.addLimits();
        }
        // Initial app-open is enabled only when the config asks for it and does not block it.
        AdConfig.initialAppOpenEnabled = !AdConfig.model.blockInitialAppOpen && AdConfig.model.initialAppOpen;

        try {
            // A value of -1 turns this off. Otherwise the stored count, defaulting to
            // repeatScreenCount, is checked: zero replaces screenCount with a decoded value, and
            // any other value is written back as that value minus one.
            if (AdConfig.model.repeatScreenCount != -1) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                int remaining = defaultSharedPreferences.getInt(StringCodec.decode(6771284965308265555L), AdConfig.model.repeatScreenCount);
                if (remaining == 0) {
                    AdConfig.model.screenCount = StringCodec.decode(6771285051207611475L);
                } else {
                    defaultSharedPreferences.edit().putInt(StringCodec.decode(6771285064092513363L), remaining - 1).apply();
                }
            }
            // Only the first part of the split screenCount is used. Unless it equals a decoded
            // sentinel, it is wrapped, has a substring replaced and is parsed by Gson as a string
            // list, whose size becomes startScreenRepeatCount. Parse errors are only logged, so
            // the earlier values stay.
            String[] split = AdConfig.model.screenCount.split(StringCodec.decode(6771280889384301651L));
            if (!split[0].equals(StringCodec.decode(6771280897974236243L))) {
                AdConfig.model.startScreens = new Gson().fromJson(StringCodec.decode(6771280893679268947L) + split[0].replace(StringCodec.decode(6771280915154105427L), StringCodec.decode(6771280923744040019L)) + StringCodec.decode(6771280803484955731L), new StringListToken().getType());
                AdConfig.model.startScreenRepeatCount = AdConfig.model.startScreens.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A count of zero or below restarts at 1, and any positive count is increased by one.
        if (AdConfig.model.activityCount > 0) {
            AdConfig.model.activityCount++;
        } else {
            AdConfig.model.activityCount = 1;
        }

        // Both the native and the banner preloads depend on preloadNative.
        if (AdConfig.model.preloadNative) {
            AdConfig.preloadNativeAd(activity);
        }
        if (AdConfig.model.preloadNative) {
            AdConfig.preloadBannerAd(activity);
            // A banner view is built only when a banner id exists and none is stored yet. It is
            // stored in AdConfig.preloadedBannerView before loading, so later calls skip this
            // block.
            if (!TextUtils.isEmpty(AdConfig.model.adMob.bannerAd) && AdConfig.preloadedBannerView == null) {
                AdView bannerView = new AdView(activity);
                AdConfig.preloadedBannerView = bannerView;
                bannerView.setAdUnitId(AdConfig.model.adMob.bannerAd);
                bannerView.setAdSize(AdSize.BANNER);
                AdRequest request = new AdRequest.Builder().build();
                bannerView.loadAd(request);
                bannerView.setAdListener(new HideBannerOnFailCallback(null, activity));
            }
        }

        // An immediate app-open show is tried only when an app-open id exists, the optimization
        // setting lacks a decoded entry, initial app-open is not in effect and onDemandAppOpen is
        // off.
        boolean isAppOpenValid = !TextUtils.isEmpty(AdConfig.model.adMob.appOpenId);
        boolean isAppOpenBlockedOnceLaunchApp = AdConfig.model.onDemandAppOpen;
        boolean hasOptimization = AdConfig.model.appOpenOptimization.contains(StringCodec.decode(6771276006006486099L));
        if (isAppOpenValid && !hasOptimization) {
            if (!(AdConfig.model.initialAppOpen && !AdConfig.model.blockInitialAppOpen) && !isAppOpenBlockedOnceLaunchApp) {
                AppOpenManager.instance.showAdIfAvailable(null);
            }
        }

        // Without initial app-open, navigation waits for an interstitial load only when preloading
        // is on. A missing interstitial id, an ad that is already loaded or a load in progress
        // moves on at once. Otherwise the load callback receives navigateNext.
        if (!AdConfig.model.initialAppOpen) {
            AdConfig.clickCount = 0;
            if (AdConfig.model.preloadInterstitial) {
                AdCompletionListener next = activity::navigateNext;
                if (TextUtils.isEmpty(AdConfig.model.adMob.interstitialAd) || AdConfig.interstitialAd != null || AdConfig.interstitialLoading) {
                    activity.navigateNext();
                    return;
                }
                // Set before loading, so a repeated call takes the early branch above instead of
                // starting a second load.
                AdConfig.interstitialLoading = true;
                AdRequest request = new AdRequest.Builder().build();
                InterstitialAd.load(activity, AdConfig.model.adMob.interstitialAd, request, new InterstitialLoadCallback(next));
            } else {
                activity.navigateNext();
            }
        } else {
            // With initial app-open, a blocked config or a missing id moves on directly. Otherwise
            // an app-open ad is loaded for the activity held by AppOpenManager, with a
            // ResultHolder for this activity in the callback.
            if (AdConfig.model.blockInitialAppOpen) {
                activity.navigateNext();
            } else {
                AppOpenManager instance = AppOpenManager.instance;
                ResultHolder resultHolder = new ResultHolder(7, activity);
                if (TextUtils.isEmpty(AdConfig.model.adMob.appOpenId)) {
                    activity.navigateNext();
                } else {
                    AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(instance, resultHolder);
                    AdRequest request = new AdRequest.Builder().build();
                    AppOpenAd.load(instance.currentActivity.get(), AdConfig.model.adMob.appOpenId, request, appOpenLoadCallback);
                }
            }
            // In this branch the interstitial preload runs alongside the app-open path and does
            // not hold up navigation.
            if (AdConfig.model.preloadInterstitial) {
                AdConfig.loadInterstitial(activity);
            }
        }
    }

    /**
     * Checks the base URL and then the network, stopping with an error snackbar if either fails.
     * It then sets the ad test devices and requests the config for this package. A good response
     * replaces AdConfig.model, stores the country once and calls initAds. Every failure path ends
     * in showError, whose retry calls this method again.
     */
    public final void loadRemoteConfig() {
        boolean connected;
        if (getBaseUrl().isEmpty()) {
            showError(StringCodec.decode(6771283792782193747L));
            return;
        }

        try {
            ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
            // A null network info or a disconnected network counts as offline, and so does any
            // exception.
            connected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            connected = false;
        }
        if (!connected) {
            showError(StringCodec.decode(6771283741242586195L));
            return;
        }

        List<String> testDeviceIds = Arrays.asList(
                StringCodec.decode(6771284037595329619L),
                StringCodec.decode(6771284187919184979L)
        );
        // The listed devices get test ads.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
        String packageName = getApplicationContext().getPackageName();
        AppConfigApiService appConfigApiService = new AppConfigApiService(getBaseUrl());

        appConfigApiService.getApp(packageName).enqueue(new ResponseCallback<ListModel>() {
            // Request failures are logged and shown with a retry action.
            @Override
            public final void onFailure(ApiCall<ListModel> call, Throwable th) {
                th.printStackTrace();
                showError(StringCodec.decode(6771283642458338387L));
            }

            @Override
            public final void onResponse(ApiCall<ListModel> call, ApiResponse<ListModel> response) {
                String errorText;
                SplashActivity activity = SplashActivity.this;
                // A null body or an unsuccessful raw response produces an error without changing
                // AdConfig.model.
                if (response.body == null || !response.raw.successful) {
                    errorText = StringCodec.decode(6771283509314352211L);
                } else {
                    try {
                        // The model is replaced before validation, so an empty packageName still
                        // leaves the new model in place.
                        AdConfig.model = response.body;
                        if (AdConfig.model.packageName.isEmpty()) {
                            activity.showError(StringCodec.decode(6771282989623309395L));
                            return;
                        }
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                        // The country is written only when no value exists yet, so the first
                        // stored value is kept on later launches.
                        if (!defaultSharedPreferences.contains(StringCodec.decode(6771283221551543379L))) {
                            defaultSharedPreferences.edit().putString(StringCodec.decode(6771283152832066643L), getCountryCode(activity).toLowerCase().trim()).apply();
                        }
                        SplashActivity.initAds(activity);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorText = StringCodec.decode(6771283358990496851L);
                    }
                }
                activity.showError(errorText);
            }
        });
    }

    /**
     * A null bundle marks a fresh start. Shared counters are reset and app-open exclusions are
     * cleared. With initial app-open the cached app-open ad is dropped, and otherwise this
     * activity is added through addExcludedActivity. Two decoded timestamps are set to the current
     * time.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (bundle == null) {
            AdConfig.startScreenShown = defaultFlag;
            AdConfig.clickCount = defaultFlag;
            AppOpenManager.excludedActivities.clear();
            // AdConfig.model here still holds whatever it had before this run's config request.
            if (AdConfig.model.initialAppOpen) {
                AppOpenManager instance = AppOpenManager.instance;
                if (instance != null) {
                    instance.appOpenAd = null;
                }
            } else {
                AppOpenManager.addExcludedActivity(this);
            }
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            long rightNow = new Date().getTime();
            defaultSharedPreferences.edit().putLong(StringCodec.decode(6771275125538190419L), rightNow).apply();
            defaultSharedPreferences.edit().putLong(StringCodec.decode(6771275237207340115L), rightNow).apply();
        }

        // full-screen UI support
        int visibility = getWindow().getDecorView().getSystemUiVisibility();
        // The flags are added to the existing visibility, so flags already set are kept, and they
        // are applied before super.onCreate.
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(visibility);

        super.onCreate(bundle);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(layoutId);

        // Recreated instances skip this block, so no second config request or listener
        // registration happens.
        if (bundle == null) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
            appUpdateManager.registerListener(installStateListener);
            loadRemoteConfig();
        }
    }

    /**
     * Queries update info. The success and failure listeners run on the main thread.
     */
    public final void checkForUpdate(final AdCompletionListener adCompletionListener) {
        // Relies on appUpdateManager, which onCreate creates only on a fresh start.
        Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();
        UpdateInfoListener infoListener = new UpdateInfoListener(this, adCompletionListener);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, infoListener);
        task.addOnFailureListener(executor, new UpdateFailureListener(adCompletionListener));
    }

    /**
     * With forcedAppUpdate, a persistent snackbar whose action runs the update check again takes
     * the place of navigation. Otherwise StartOneActivity is used while start screens remain: for
     * example, two parsed screens with startScreenShown at 1 still qualify. An interstitial is
     * shown only when initial app-open is neither on nor blocked.
     */
    public final void launchNextScreen() {
        ListModel model = AdConfig.model;
        if (model.forcedAppUpdate) {
            final Snackbar snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    StringCodec.decode(6771284265228596307L),
                    Snackbar.LENGTH_INDEFINITE
            );
            // ActionClickListener kind 0 calls checkForUpdate with an UpdateRetryCallback for this
            // activity.
            snackbar.setAction(StringCodec.decode(6771284604531012691L), new ActionClickListener(this, 0));

            final ViewGroup view = (ViewGroup) snackbar.getView();
            ((SnackbarContentLayout) view.getChildAt(0)).getActionView().setTextColor(Color.RED);
            snackbar.show();
            return;
        } else {
            final boolean hasStartScreens = !model.startScreens.isEmpty();
            final boolean isValidScreenCount = AdConfig.model.startScreenRepeatCount > AdConfig.startScreenShown;

            Intent intent;
            final boolean dynamicStart = hasStartScreens && isValidScreenCount;
            if (dynamicStart) {
                intent = new Intent(this, StartOneActivity.class);
                // The subclass's next intent is carried along as a parcelable extra.
                intent.putExtra(StringCodec.decode(6771284505746764883L), createNextIntent());
                final String bundle = StringCodec.decode(6771284518631666771L);
                final Parcelable parcelable = null;
                intent.putExtra(bundle, parcelable);
                final String layoutKey = StringCodec.decode(6771284716200162387L);
                prepareExtras();
                intent.putExtra(layoutKey, defaultFlag);
                finishPreparing();
                intent.putExtra(StringCodec.decode(6771284703315260499L), extraLayoutId);
            } else {
                intent = createNextIntent();
            }

            // IntentLauncher kind 2 wraps the chosen intent. When no interstitial is shown,
            // onComplete is called directly.
            IntentLauncher launcher = new IntentLauncher(this, 2, intent);
            final ListModel config = AdConfig.model;

            final boolean initialAppOpen = config.initialAppOpen;
            final boolean blockInitialAppOpen = config.blockInitialAppOpen;
            if (!initialAppOpen && !blockInitialAppOpen) {
                showInterstitial(launcher);
            } else {
                launcher.onComplete();
            }
        }
    }

    /**
     * initAds and its ad callbacks reach the next screen through this update check rather than by
     * calling launchNextScreen directly.
     */
    public final void navigateNext() {
        checkForUpdate(new UpdateRetryCallback(this));
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 0xCB8 comes from ActionClickListener's default branch. 0x1DA4 reacts only to
        // RESULT_CANCELED and RESULT_FIRST_USER.
        if (requestCode == 0xCB8) {
            navigateNext();
        } else if (requestCode == 0x1DA4 && (resultCode == RESULT_CANCELED || resultCode == RESULT_FIRST_USER)) {
            Toast.makeText(this, StringCodec.decode(6771280949513843795L), Toast.LENGTH_SHORT).show();
            // After the toast, the next screen opens without a new update check.
            launchNextScreen();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back closes every activity in this task's affinity, not only the splash.
        finishAffinity();
    }

    /**
     * Shows an error that stays until dismissed, with a retry action. The action text is red and
     * the message is yellow.
     */
    public final void showError(final String message) {
        Snackbar snackbar = Snackbar.make(
                findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_INDEFINITE
        );
        snackbar.setAction(StringCodec.decode(6771281035413189715L), new RetryClickListener(this));
        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
        ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(Color.RED);
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }
}
