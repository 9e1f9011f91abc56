package app.home;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Receives update-state changes for the splash screen. Only status 11 shows a snackbar, which
 * stays until dismissed and whose action completes the update.
 */
public final class ErrorSnackbarListener implements updatelistener.UpdateStateListener {
    public final SplashActivity activity;

    public ErrorSnackbarListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(updatestate.UpdateState result) {
        SplashActivity activity = this.activity;
        activity.getClass();
        if (result.getStatus() == 11) {
            String message = codec.StringCodec.decode(6771281151377306707L);
            Snackbar snackbar = Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    message,
                    Snackbar.LENGTH_INDEFINITE
            );
            String actionText = codec.StringCodec.decode(6771281305996129363L);
            AdLoadClickListener adLoadClickListener = new AdLoadClickListener(activity);
            snackbar.setAction(actionText, adLoadClickListener);
            BaseTransientBottomBar.SnackbarBaseLayout snackbarView = snackbar.view;
            ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(-65536);
            snackbar.show();
        }
    }
}
