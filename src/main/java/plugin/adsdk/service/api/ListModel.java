package plugin.adsdk.service.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's ad configuration as the config backend sends it. Until one arrives the defaults hold:
 * no ad units, so every ad path takes its no-ad branch.
 */
public class ListModel {
    public String packageName = "";
    public AdMob adMob = new AdMob();
    public int activityCount = 1;
    public boolean adOnBack;
    public boolean allowAdIntervalInterstitial;
    public int adIntervalTimeInterstitial;
    public boolean allowAdIntervalAppOpen;
    public int adIntervalTimeAppOpen;
    public boolean replaceInterWithAppOpen;
    public boolean alternateAds;
    public boolean onDemandAppOpen;
    public boolean countAppOpenInterval;
    public String appOpenOptimization = "";
    public boolean preloadNative;
    public int nativeHeightPercentage;
    public String limitedCountries = "";
    public boolean initialAppOpen;
    public boolean blockInitialAppOpen;
    public boolean preloadInterstitial;
    /** Launches left before screenCount is cleared; -1 keeps it. */
    public int repeatScreenCount = -1;
    public String screenCount = "";
    public List<String> startScreens = new ArrayList<>();
    public int startScreenRepeatCount;
    public boolean forcedAppUpdate;

    /** The user has no ads: every ad unit is dropped. */
    public void migrateToNoAds() {
        adMob = new AdMob();
    }

    /** Countries with limits get no full-screen ads. */
    public void addLimits() {
        adMob.appOpenId = "";
        adMob.interstitialAd = "";
    }

    public static class AdMob {
        public String appOpenId = "";
        public String bannerAd = "";
        public String nativeAd = "";
        public String interstitialAd = "";
    }
}
