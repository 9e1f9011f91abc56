/*
 * AdMob listener for a native ad load into a given container: clicks are logged through AdConfig,
 * a failed load hides the container, and a successful load needs no action here.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import codec.StringCodec;

public final class HideNativeContainerCallback extends AdListener {
    public final ViewGroup container;
    public final AdHostActivity activity;

    public HideNativeContainerCallback(ViewGroup container, AdHostActivity activity) {
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        AdConfig.logAdEvent(this.activity, StringCodec.decode(6771278754785555539L));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // GONE frees the layout space, so the empty ad slot leaves no gap.
        this.container.setVisibility(View.GONE);
    }

    @Override
    public final void onAdLoaded() {
    }
}
