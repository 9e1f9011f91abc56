/*
 * Glide request listener for the house ad's image. On failure it takes the house ad view out of
 * its container and asks the activity for a big native ad in that same container. On success it
 * only makes the container visible.
 */
package app.caller.history.lookup.main.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ads.AdHostActivity;

/** The house ad's image load: shown once loaded; when it fails, a network native ad takes its place. */
public final class NativeAdListener implements RequestListener<Drawable> {
    public final ViewGroup container;
    public final View ad;
    public final AdHostActivity activity;

    public NativeAdListener(ViewGroup container, View ad, AdHostActivity activity) {
        this.container = container;
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Removed first so that the network ad does not sit beside the broken house ad.
        container.removeView(ad);
        activity.loadBigNativeAd(container);
        // false lets Glide go on with its own failure handling, such as an error drawable on the
        // target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        container.setVisibility(View.VISIBLE);
        // false lets Glide still put the image on the target; true would mean this listener had
        // done so.
        return false;
    }
}
