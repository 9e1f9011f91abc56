package steps;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import app.ads.AdCompletionListener;
import app.home.SplashActivity;

/**
 * An available update that may be installed at once is started (its result comes back to the
 * splash as 0x1DA4); otherwise the splash goes on.
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final SplashActivity activity;
    public final AdCompletionListener next;

    public UpdateInfoListener(SplashActivity activity, AdCompletionListener next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                && activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 0x1DA4)) {
            return;
        }
        next.onComplete();
    }
}
