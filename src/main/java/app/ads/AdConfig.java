package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.preload.PreloadNativeAdListener;

import plugin.adsdk.service.api.ListModel;

/**
 * The app's ad state: the configuration in force, the ads loaded ahead for the next screen, and
 * the helpers the screens share to show them.
 */
public final class AdConfig {
    public static ListModel model = new ListModel();
    public static InterstitialAd interstitialAd;
    public static NativeAd preloadedNativeAd;
    public static View preloadedBannerView;
    /** Screen height in pixels, measured once; -1 until then. */
    public static int cachedScreenHeight = -1;
    public static int activityIndex = 0;
    public static boolean alternateToggle = true;
    /** Back presses that still show an ad; none counted means the exit sheet. */
    public static int backAdCount = 0;
    public static int clickCount = 0;
    public static int startScreenShown = 0;
    public static boolean interstitialLoading = false;
    public static boolean initialAppOpenEnabled = false;

    public static void logAdEvent(Context context, String event) {
        Log.d("AdConfig", event);
    }

    /** An app-open ad can come up over any screen while an app-open unit is set. */
    public static boolean shouldShowAppOpenAd() {
        return !TextUtils.isEmpty(model.adMob.appOpenId);
    }

    /**
     * Shows the interstitial held for this moment and goes on when it closes; with none held the
     * callback runs at once.
     */
    public static void showInterstitialAd(AdHostActivity activity, AdCompletionListener callback) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            callback.onComplete();
            return;
        }
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.onComplete();
            }
        });
        ad.show(activity);
    }

    public static AdSize getBannerAdSize(AdHostActivity activity) {
        return AdSize.BANNER;
    }

    /** Loads the next screen's banner ahead; a banner that fails is not kept. */
    public static void preloadBannerAd(AdHostActivity activity) {
        if (TextUtils.isEmpty(model.adMob.bannerAd)) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(model.adMob.bannerAd);
        adView.setAdSize(getBannerAdSize(activity));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (preloadedBannerView == adView) {
                    preloadedBannerView = null;
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        preloadedBannerView = adView;
    }

    /** Loads the next screen's native ad ahead. */
    public static void preloadNativeAd(AdHostActivity activity) {
        if (TextUtils.isEmpty(model.adMob.nativeAd) || preloadedNativeAd != null) {
            return;
        }
        new AdLoader.Builder(activity, model.adMob.nativeAd)
                .forNativeAd(new PreloadNativeAdListener(3))
                .withAdListener(new ClearNativeAdOnLoadCallback(activity))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        TextView headline = nativeAdView.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        nativeAdView.setHeadlineView(headline);
        nativeAdView.setNativeAd(nativeAd);
    }

    /** The container is too low for the big layout: the small one takes the preloaded ad. */
    public static void fallbackToSmallNative(ViewGroup container, AdHostActivity activity) {
        activity.loadSmallNativeAd(container);
    }

    /** The container is too low for the big layout: the small one loads an ad of its own. */
    public static void requestFallbackNative(ViewGroup container, AdHostActivity activity) {
        activity.loadSmallNativeAd(container);
    }

    /** Loads the next interstitial ahead, unless one is held or loading. */
    public static void loadInterstitial(Context context) {
        if (TextUtils.isEmpty(model.adMob.interstitialAd) || interstitialAd != null || interstitialLoading) {
            return;
        }
        interstitialLoading = true;
        InterstitialAd.load(context, model.adMob.interstitialAd, new AdRequest.Builder().build(), new InterstitialLoadCallback(null));
    }

    public static void rateApp(AdHostActivity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }

    public static void openPrivacyPolicy(AdHostActivity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }

    public static void shareApp(AdHostActivity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
