package app.caller.history.lookup.main.common;

/**
 * The other version's house ad, shown above a form in place of a network ad. This version's
 * config backend sends none, so it stays off.
 */
public final class AdManager {
    public static final CustomAd customAd = new CustomAd();

    private AdManager() {
    }

    public static final class CustomAd {
        public boolean enabled;
        public String imageUrl;
        public String title;
        public String url;
    }
}
