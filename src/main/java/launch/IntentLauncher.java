package launch;

import android.content.Intent;

import app.ads.AdCompletionListener;
import app.ads.AdHostActivity;

/**
 * Leaves the splash for the next screen once the interstitial has been shown or skipped (kind 2,
 * the only kind used): the splash is closed, so back does not return to it.
 */
public final class IntentLauncher implements AdCompletionListener {
    public final AdHostActivity activity;
    public final int kind;
    public final Intent intent;

    public IntentLauncher(AdHostActivity activity, int kind, Intent intent) {
        this.activity = activity;
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public void onComplete() {
        activity.startActivity(intent);
        activity.finish();
    }
}
