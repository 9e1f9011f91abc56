package app.home;

import android.graphics.Color;
import android.view.ViewGroup;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import codec.StringCodec;

/**
 * Receives update-state changes for the splash screen. Only status 11 (downloaded) shows a
 * snackbar, which stays until dismissed and whose action completes the update.
 */
public final class UpdateDownloadedListener implements InstallStateUpdatedListener {
    public final SplashActivity activity;

    public UpdateDownloadedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState result) {
        if (result.installStatus() == 11) {
            Snackbar snackbar = Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    StringCodec.decode(6771281151377306707L),
                    Snackbar.LENGTH_INDEFINITE
            );
            snackbar.setAction(StringCodec.decode(6771281305996129363L), new CompleteUpdateClickListener(activity));
            ViewGroup snackbarView = (ViewGroup) snackbar.getView();
            ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(Color.RED);
            snackbar.show();
        }
    }
}
