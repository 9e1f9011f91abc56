package app.ads;

import java.util.Objects;

/**
 * Keeps the activity only so p0 can log an event against it.
 */
public final class ClearNativeAdOnFailCallback extends m6.c_2 {
    public final AdHostActivity activity;

    public ClearNativeAdOnFailCallback(AdHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void p0() {
        AdConfig.logAdEvent(this.activity, h.a_2.g(6771282551536645203L));
    }

    @Override
    public final void b(m6.j_2 loadAdError) {
        h.a_2.g(6771282422687626323L);
        h.a_2.g(6771282341083247699L);
        Objects.toString(loadAdError);
        // Clearing the shared preloaded ad here means the next native load requests a fresh ad
        // instead of using this one.
        AdConfig.preloadedNativeAd = null;
    }

    @Override
    public final void e() {
    }
}
