package app.ads;

import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class HideNativeContainerCallback extends AdListener {
    public final ViewGroup container;
    public final AdHostActivity activity;

    public HideNativeContainerCallback(ViewGroup container, AdHostActivity activity) {
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        AdConfig.logAdEvent(this.activity, h.a_2.g(6771278754785555539L));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        h.a_2.g(6771278625936536659L);
        h.a_2.g(6771278819210064979L);
        Objects.toString(loadAdError);
        // GONE rather than INVISIBLE also frees the container's layout space, so an empty native
        // slot leaves no blank gap on screen.
        this.container.setVisibility(View.GONE);
    }

    @Override
    public final void onAdLoaded() {
    }
}
