package app.home;

import android.view.ViewGroup;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Receives update-state changes for the splash screen. Only status 11 shows a snackbar, which
 * stays until dismissed and whose action completes the update.
 */
public final class ErrorSnackbarListener implements InstallStateUpdatedListener {
    public final SplashActivity activity;

    public ErrorSnackbarListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState result) {
        SplashActivity activity = this.activity;
        activity.getClass();
        if (result.installStatus() == 11) {
            String message = codec.StringCodec.decode(6771281151377306707L);
            Snackbar snackbar = Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    message,
                    Snackbar.LENGTH_INDEFINITE
            );
            String actionText = codec.StringCodec.decode(6771281305996129363L);
            AdLoadClickListener adLoadClickListener = new AdLoadClickListener(activity);
            snackbar.setAction(actionText, adLoadClickListener);
            ViewGroup snackbarView = (ViewGroup) snackbar.getView();
            ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(-65536);
            snackbar.show();
        }
    }
}
