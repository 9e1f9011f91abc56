package app.home;

import android.view.View;

/**
 * Snackbar action that asks the update manager to complete the pending update.
 */
public final class CompleteUpdateClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public CompleteUpdateClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.appUpdateManager.completeUpdate();
    }
}
