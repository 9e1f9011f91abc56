package app.ads;

import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class HideBannerOnFailCallback extends m6.c_2 {
    public final ViewGroup container;
    public final AdHostActivity activity;

    public HideBannerOnFailCallback(ViewGroup container, AdHostActivity activity) {
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void p0() {
        AdConfig.logAdEvent(this.activity, h.a_2.g(6771282813529650259L));
    }

    @Override
    public final void b(m6.j_2 loadAdError) {
        h.a_2.g(6771282684680631379L);
        h.a_2.g(6771282585896383571L);
        Objects.toString(loadAdError);
        // GONE rather than INVISIBLE also frees the container's layout space, so an empty banner
        // slot leaves no blank gap on screen.
        this.container.setVisibility(View.GONE);
    }

    @Override
    public final void e() {
    }
}
