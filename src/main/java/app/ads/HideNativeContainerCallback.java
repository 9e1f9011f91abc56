package app.ads;

import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class HideNativeContainerCallback extends m6.c_2 {
    public final ViewGroup container;
    public final AdHostActivity activity;

    public HideNativeContainerCallback(ViewGroup container, AdHostActivity activity) {
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void p0() {
        AdConfig.logAdEvent(this.activity, h.a_2.g(6771278754785555539L));
    }

    @Override
    public final void b(m6.j_2 loadAdError) {
        h.a_2.g(6771278625936536659L);
        h.a_2.g(6771278819210064979L);
        Objects.toString(loadAdError);
        // GONE rather than INVISIBLE also frees the container's layout space, so an empty native
        // slot leaves no blank gap on screen.
        this.container.setVisibility(View.GONE);
    }

    @Override
    public final void e() {
    }
}
