package result;

import app.ads.AdCompletionListener;

import plugin.adsdk.service.AppOpenManager;

/**
 * Hands the outcome of an app-open ad to the waiting continuation. Shown or not, the caller goes
 * on; a null continuation (a foreground start) has nothing to go on with.
 */
public final class AdShowCallback implements AppOpenManager.AdDismissListener {
    public final AdCompletionListener listener;

    public AdShowCallback(AdCompletionListener listener) {
        this.listener = listener;
    }

    public final void onResult(boolean shown) {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
