/*
 * Retry action for the splash error snackbar that starts the remote config load again.
 */
package app.home;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public RetryClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadRemoteConfig();
    }
}
