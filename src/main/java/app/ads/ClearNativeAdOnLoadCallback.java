package app.ads;

import java.util.Objects;

public final class ClearNativeAdOnLoadCallback extends m6.c_2 {
    public final AdHostActivity activity;

    public ClearNativeAdOnLoadCallback(AdHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void p0() {
        AdConfig.logAdEvent(this.activity, h.a_2.g(6771282903723963475L));
    }

    @Override
    public final void b(m6.j_2 loadAdError) {
        h.a_2.g(6771282774874944595L);
        h.a_2.g(6771282968148472915L);
        Objects.toString(loadAdError);
        // Clears the shared preloaded native ad whenever b runs, so later native loads request a
        // fresh ad.
        AdConfig.preloadedNativeAd = null;
    }

    @Override
    public final void e() {
    }
}
