package app.navigation;

import android.content.Intent;

import app.ads.AdCompletionListener;
import app.ads.AdHostActivity;

/**
 * Opens the screen asked for once the interstitial has been shown or skipped.
 */
public final class IntentLaunchCallback implements AdCompletionListener {
    public final AdHostActivity activity;
    public final Intent intent;

    public IntentLaunchCallback(AdHostActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onComplete() {
        activity.startActivity(intent);
    }
}
