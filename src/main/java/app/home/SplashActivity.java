package app.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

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

import http.ApiCall;
import http.ApiResponse;
import http.ResponseCallback;

/**
 * Entry screen that loads the remote config, applies its ad settings, then moves on through
 * navigateNext. Subclasses supply the base URL, the next intent and the extra preparation steps.
 */
public abstract class SplashActivity extends AdHostActivity {
    public static final int defaultFlag = 0;
    public final int layoutId = R.layout.activity_splash;
    public final int extraLayoutId = R.layout.ad_activity_extra_dashboard;

    public AppUpdateManager adManager;
    public final ErrorSnackbarListener adCallback = new ErrorSnackbarListener(this);

    public abstract Intent createNextIntent();

    public abstract String getBaseUrl();

    public abstract void prepareExtras();

    public abstract void finishPreparing();


    /**
     * Returns a lower-case country code. It tries the SIM country first, then the network country
     * except on CDMA phones, and finally the configured locale. Telephony values count only when
     * they have exactly two letters, and any exception falls through to the locale.
     */
    public static String getCountryCode(SplashActivity activity) {
        activity.getClass();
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
        return activity.getResources().getConfiguration().locale.getCountry().toLowerCase();
    }

    /**
     * Applies the fetched config to AdConfig and starts ad loading. Most branches end in
     * navigateNext directly; the rest hand off to an ad load callback.
     */
    public static void initAds(SplashActivity activity) {
        List<String> list;
        activity.getClass();
        // A stored no_ads flag skips all ad setup and moves straight on.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("no_ads", false)) {
            AdConfig.model.migrateToNoAds();
            activity.navigateNext();
            return;
        }

        String str = PreferenceManager.getDefaultSharedPreferences(activity).getString(codec.StringCodec.decode(6771284321063171155L), codec.StringCodec.decode(6771284252343694419L));
        // An empty stored country gives an empty list, which is disjoint from every list, so no
        // limits are added.
        if (!str.isEmpty()) {
            list = Collections.singletonList(str);
        } else {
            list = Collections.emptyList();
        }
        codec.StringCodec.decode(6771284853639115859L);
        codec.StringCodec.decode(6771284892293821523L);
        Objects.toString(list);
        codec.StringCodec.decode(6771284827869312083L);
        codec.StringCodec.decode(6771285003962971219L);
        // limitedCountries is lowercased and split into a list; if it contains the stored country,
        // addLimits runs.
        if (!Collections.disjoint(list, Arrays.asList(AdConfig.model.limitedCountries.toLowerCase().split(codec.StringCodec.decode(6771284956718330963L))))) {
            AdConfig.model.addLimits();
        }
        // True only when initialAppOpen is set and blockInitialAppOpen is not.
        AdConfig.initialAppOpenEnabled = !AdConfig.model.blockInitialAppOpen && AdConfig.model.initialAppOpen;

        try {
            // -1 turns the repeat counter off. Otherwise the stored count drops by one on each
            // launch and screenCount is replaced once it reaches 0. With a count of 3 the stored
            // values are 2, 1 and 0, and the replacement happens on the fourth launch.
            if (AdConfig.model.repeatScreenCount != -1) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                int i1 = defaultSharedPreferences.getInt(codec.StringCodec.decode(6771284965308265555L), AdConfig.model.repeatScreenCount);
                if (i1 == 0) {
                    AdConfig.model.screenCount = codec.StringCodec.decode(6771285051207611475L);
                } else {
                    defaultSharedPreferences.edit().putInt(codec.StringCodec.decode(6771285064092513363L), i1 - 1).apply();
                }
            }
            // The first segment of screenCount is wrapped and parsed as a JSON string list, and
            // its size becomes startScreenRepeatCount. Parse errors are only printed and leave the
            // earlier values in place.
            String[] split = AdConfig.model.screenCount.split(codec.StringCodec.decode(6771280889384301651L));
            if (!split[0].equals(codec.StringCodec.decode(6771280897974236243L))) {
                AdConfig.model.startScreens = (List<String>) new Gson().fromJson(codec.StringCodec.decode(6771280893679268947L) + split[0].replace(codec.StringCodec.decode(6771280915154105427L), codec.StringCodec.decode(6771280923744040019L)) + codec.StringCodec.decode(6771280803484955731L), new StringListToken().getType());
                ListModel model = AdConfig.model;
                model.startScreenRepeatCount = model.startScreens.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-positive activityCount restarts at 1; any positive value goes up by one.
        int i2 = AdConfig.model.activityCount;
        if (i2 > 0) {
            AdConfig.model.activityCount = i2 + 1;
        } else {
            AdConfig.model.activityCount = 1;
        }

        codec.StringCodec.decode(6771280807779923027L);
        codec.StringCodec.decode(6771280824959792211L);
        // preloadNative guards both the native preloads and the banner. The banner needs a unit id
        // and is created only while bannerView is still null.
        if (AdConfig.model.preloadNative) {
            AdConfig.preloadNativeAd(activity);
        }
        if (AdConfig.model.preloadNative) {
            AdConfig.preloadBannerAd(activity);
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

        boolean isAppOpenValid = !TextUtils.isEmpty(AdConfig.model.adMob.appOpenId);
        boolean isAppOpenBlockedOnceLaunchApp = AdConfig.model.onDemandAppOpen;
        boolean hasOptimization = AdConfig.model.appOpenOptimization.contains(codec.StringCodec.decode(6771276006006486099L));
        // An already loaded app-open ad is shown here only when an id exists, the optimization
        // flag is absent, initial app open is inactive and on-demand mode is off.
        if (isAppOpenValid && !hasOptimization) {
            if (!(AdConfig.model.initialAppOpen && !AdConfig.model.blockInitialAppOpen) && !isAppOpenBlockedOnceLaunchApp) {
                AppOpenManager instance = AppOpenManager.instance;
                if (instance == null) {
                    instance.getClass();
                } else {
                    instance.showAdIfAvailable(null);
                }
            }
        }

        // Without initial app open, the interstitial loads first when preloading is on. A missing
        // unit id, a loaded ad or a load in progress all move on at once.
        if (!AdConfig.model.initialAppOpen) {
            AdConfig.clickCount = 0;
            if (AdConfig.model.preloadInterstitial) {
                AdCompletionListener itemListener = activity::navigateNext;
                if (TextUtils.isEmpty(AdConfig.model.adMob.interstitialAd) || AdConfig.interstitialAd != null || AdConfig.interstitialLoading) {
                    activity.navigateNext();
                    return;
                }
                codec.StringCodec.decode(6771275546444985427L);
                codec.StringCodec.decode(6771275447660737619L);
                // Set before the load starts, so a second call during the load goes straight to
                // navigateNext.
                AdConfig.interstitialLoading = true;
                AdRequest request = new AdRequest.Builder().build();
                InterstitialAd.load(activity, AdConfig.model.adMob.interstitialAd, request, new InterstitialLoadCallback(itemListener));
            } else {
                activity.navigateNext();
            }
        } else {
            // With initial app open and no block, the app-open ad is loaded with a ResultHolder as
            // its target, and a missing id moves on at once. The interstitial preload below runs
            // in both cases.
            if (AdConfig.model.blockInitialAppOpen) {
                activity.navigateNext();
            } else {
                AppOpenManager instance = AppOpenManager.instance;
                ResultHolder resultHolder = new ResultHolder(7, activity);
                instance.getClass();
                if (TextUtils.isEmpty(AdConfig.model.adMob.appOpenId)) {
                    activity.navigateNext();
                } else {
                    AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(instance, resultHolder);
                    AdRequest request = new AdRequest.Builder().build();
                    AppOpenAd.load(instance.currentActivity.get(), AdConfig.model.adMob.appOpenId, request, appOpenLoadCallback);
                }
            }
            if (AdConfig.model.preloadInterstitial) {
                AdConfig.loadInterstitial(activity);
            }
        }
    }

    /**
     * Fetches the app config for this package. It requires a non-empty base URL and a connected
     * network, and each failure shows a retryable error instead.
     */
    public final void loadRemoteConfig() {

        int i;
        if (getBaseUrl().isEmpty()) {
            String message = codec.StringCodec.decode(6771283792782193747L);
            showError(message);
            return;
        }

        ListModel model = AdConfig.model;
        try {
            ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
            // Any exception while reading connectivity counts as offline.
            i = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected() ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            i = 0;
        }
        if (i == 0) {
            String message = codec.StringCodec.decode(6771283741242586195L);
            showError(message);
            return;
        }

        List stringList = Arrays.asList(new String[]{
                codec.StringCodec.decode(6771284037595329619L),
                codec.StringCodec.decode(6771284187919184979L)
        });

        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        if (stringList != null) {
            arrayList.addAll(stringList);
        }
        // The listed devices get test ads.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(arrayList).build());
        Context applicationContext = getApplicationContext();
        String packageName = applicationContext.getPackageName();
        AppConfigApiService appConfigApiService = new AppConfigApiService(getBaseUrl());

        appConfigApiService.getApp(packageName).enqueue(new ResponseCallback<ListModel>() {
            @Override
            public final void onFailure(ApiCall<ListModel> call, Throwable th) {
                th.printStackTrace();
                String message = codec.StringCodec.decode(6771283642458338387L);
                SplashActivity.this.showError(message);
            }

            @Override
            public final void onResponse(ApiCall<ListModel> call, ApiResponse<ListModel> response) {
                String errorText;
                SplashActivity activity = SplashActivity.this;
                // A missing body or a non-success HTTP status counts as failure.
                if (response.body == null || !response.raw.successful) {
                    errorText = codec.StringCodec.decode(6771283509314352211L);
                } else {
                    try {
                        // The fetched model replaces AdConfig.model before it is checked, so an
                        // empty packageName shows an error with the new model already in place.
                        AdConfig.model = (ListModel) response.body;
                        codec.StringCodec.decode(6771283062637753427L);
                        codec.StringCodec.decode(6771283079817622611L);
                        ListModel model = AdConfig.model;
                        int activityCount = model.activityCount;
                        if (model.packageName.isEmpty()) {
                            String message = codec.StringCodec.decode(6771282989623309395L);
                            activity.showError(message);
                            return;
                        }
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                        // The country is stored only on the first successful load and kept on
                        // later ones.
                        if (!defaultSharedPreferences.contains(codec.StringCodec.decode(6771283221551543379L))) {
                            String countryCode = getCountryCode(activity);
                            String lowerCase = countryCode.toLowerCase();
                            String trim = lowerCase.trim();

                            defaultSharedPreferences.edit().putString(codec.StringCodec.decode(6771283152832066643L), trim).apply();
                        }
                        SplashActivity.initAds(activity);
                        // Returns here so the error at the end is shown only on failure paths.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorText = codec.StringCodec.decode(6771283358990496851L);
                    }
                }
                activity.showError(errorText);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Per-launch state is reset only on a fresh start, not when the activity is recreated from
        // saved state.
        if (bundle == null) {
            int i = defaultFlag;
            AdConfig.startScreenShown = i;
            AdConfig.clickCount = i;
            AppOpenManager.excludedActivities.clear();
            // With initial app open on, any cached app-open ad is dropped. Otherwise this screen
            // is excluded from app-open ads.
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
            defaultSharedPreferences.edit().putLong(codec.StringCodec.decode(6771275125538190419L), rightNow).apply();
            // Both keys get the same launch timestamp.
            defaultSharedPreferences.edit().putLong(codec.StringCodec.decode(6771275237207340115L), rightNow).apply();
        }

        // full-screen UI support
        int visibility = getWindow().getDecorView().getSystemUiVisibility();
        // Lets the layout extend under the status bar, which is made fully transparent after
        // super.onCreate.
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(visibility);

        super.onCreate(bundle);

        getWindow().setStatusBarColor(0);
        setContentView(layoutId);

        // The update manager setup and the config fetch run only on a fresh start.
        if (bundle == null) {
            AppUpdateManager manager = AppUpdateManagerFactory.create(this);
            adManager = manager;

            manager.registerListener(adCallback);
            loadRemoteConfig();

        }
    }

    /**
     * Queries update info. The success and failure listeners run on the main thread.
     */
    public final void requestAd(final AdCompletionListener adCompletionListener) {
        Task<AppUpdateInfo> task = adManager.getAppUpdateInfo();
        // onResult
        UpdateInfoListener infoListener = new UpdateInfoListener(this, adCompletionListener);
        task.getClass();
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, infoListener);
        // onFailure
        task.addOnFailureListener(executor, new UpdateFailureListener(adCompletionListener));
    }

    public final void launchNextScreen() {
        ListModel model = AdConfig.model;
        // A forced update shows only a snackbar whose action repeats the update request; no
        // navigation happens.
        if (model.forcedAppUpdate) {
            final String message = codec.StringCodec.decode(6771284265228596307L);
            final Snackbar snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    message,
                    Snackbar.LENGTH_INDEFINITE
            );
            final String message2 = codec.StringCodec.decode(6771284604531012691L);
            snackbar.setAction(message2, new ActionClickListener(this, 0));

            final ViewGroup view = (ViewGroup) snackbar.getView();
            ((SnackbarContentLayout) view.getChildAt(0)).getActionView().setTextColor(-65536);
            snackbar.show();
            return;
        } else {
            final boolean hasStartScreens = !model.startScreens.isEmpty();
            // Start screens are used only while fewer than startScreenRepeatCount have been shown.
            // The real next intent travels inside the start screen intent as an extra.
            final boolean isValidScreenCount = AdConfig.model.startScreenRepeatCount > AdConfig.startScreenShown;

            Intent intent;
            final boolean dynamicStart = hasStartScreens && isValidScreenCount;
            if (dynamicStart) {
                intent = new Intent(this, StartOneActivity.class);
                intent.putExtra(codec.StringCodec.decode(6771284505746764883L), createNextIntent());
                final String bundle = codec.StringCodec.decode(6771284518631666771L);
                final Parcelable parcelable = null;
                intent.putExtra(bundle, parcelable);
                final String layoutId = codec.StringCodec.decode(6771284716200162387L);
                prepareExtras();
                final int i3 = defaultFlag;
                intent.putExtra(layoutId, i3);
                finishPreparing();
                intent.putExtra(codec.StringCodec.decode(6771284703315260499L), extraLayoutId);
            } else {
                intent = createNextIntent();
            }

            IntentLauncher launcher = new IntentLauncher(this, 2, intent);
            final ListModel config = AdConfig.model;

            final boolean initialAppOpen = config.initialAppOpen;
            final boolean blockInitialAppOpen = config.blockInitialAppOpen;
            // An interstitial comes before navigation only when initial app open is neither
            // enabled nor blocked; otherwise the launcher runs directly.
            if (!initialAppOpen && !blockInitialAppOpen) {
                showInterstitial(launcher);
            } else {
                launcher.onComplete();
            }
        }
    }

    public final void navigateNext() {
        final SplashActivity splashActivity = this;
        splashActivity.requestAd(new UpdateRetryCallback(splashActivity));
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 0xCB8 comes from ActionClickListener's default branch. 0x1DA4 reacts only to result
        // codes 0 (RESULT_CANCELED) and 1 (RESULT_FIRST_USER).
        if (requestCode == 0xCB8) {
            navigateNext();
        } else if (requestCode == 0x1DA4 && (resultCode == 0 || resultCode == 1)) {
            Toast.makeText(this, codec.StringCodec.decode(6771280949513843795L), 0).show();
            launchNextScreen();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back closes this activity and the ones below it with the same affinity, instead of
        // returning to an earlier screen.
        finishAffinity();
    }

    /**
     * Shows an error that stays until dismissed, with a retry action. The action text is red and
     * the message is yellow (-256 is 0xFFFFFF00).
     */
    public final void showError(final String message) {
        Snackbar snackbar = Snackbar.make(
                findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_INDEFINITE
        );
        String actionText = codec.StringCodec.decode(6771281035413189715L);
        RetryClickListener retryListener = new RetryClickListener(this);
        snackbar.setAction(actionText, retryListener);
        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
        ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(-65536);
        TextView textView = (TextView) snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(-256);
        snackbar.show();
    }
}
