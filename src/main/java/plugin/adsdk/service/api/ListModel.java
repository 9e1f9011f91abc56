package plugin.adsdk.service.api;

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

    public static class AdMob {
        public String appOpenId = "";
        public String bannerAd = "";
        public String nativeAd = "";
        public String interstitialAd = "";
    }
}
