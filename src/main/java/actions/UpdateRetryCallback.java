package actions;

import app.ads.AdCompletionListener;
import app.home.SplashActivity;

/**
 * Goes on from the splash once the update check is done: to the next screen, or to the
 * forced-update prompt when the config asks for one.
 */
public final class UpdateRetryCallback implements AdCompletionListener {
    public final SplashActivity activity;

    public UpdateRetryCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.launchNextScreen();
    }
}
