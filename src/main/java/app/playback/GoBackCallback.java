package app.playback;

import app.ads.AdCompletionListener;
import app.ads.AdHostActivity;

/**
 * Goes back once the back-press ad has been shown or skipped.
 */
public final class GoBackCallback implements AdCompletionListener {
    public final AdHostActivity activity;

    public GoBackCallback(AdHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        AdHostActivity.callSuperOnBackPressed(activity);
    }
}
