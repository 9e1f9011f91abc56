package app.playback;

import app.ads.AdCompletionListener;
import app.ads.AdHostActivity;

/**
 * Goes back once the back-press ad has been shown or skipped.
 */
public final class ItemListener implements AdCompletionListener {
    public final AdHostActivity activity;

    public ItemListener(AdHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        AdHostActivity.callSuperOnBackPressed(activity);
    }
}
