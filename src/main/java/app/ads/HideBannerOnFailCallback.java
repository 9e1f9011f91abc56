package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import codec.StringCodec;

public final class HideBannerOnFailCallback extends AdListener {
    public final ViewGroup container;
    public final AdHostActivity activity;

    public HideBannerOnFailCallback(ViewGroup container, AdHostActivity activity) {
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        AdConfig.logAdEvent(this.activity, StringCodec.decode(6771282813529650259L));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // GONE rather than INVISIBLE also frees the container's layout space, so an empty banner
        // slot leaves no blank gap on screen.
        // A banner loaded ahead (the splash's) has no container yet.
        if (this.container != null) {
            this.container.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
    }
}
